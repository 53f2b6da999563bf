/*
 * Describes one topic by icon, name and long id, all read-only since no setters exist.
 */
package com.renvovio.sport.bean;

public class CommunityTopicListBean {

    private String icon;
    private String name;
    private long topicId;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public long getTopicId() {
        return topicId;
    }
}
