/*
 * Getter-only pair of content and type Strings; the values of type are not interpreted here.
 */
package com.renvovio.sport.bean;

public class CommunityPostContentBean {

    private String content;
    private String type;

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
