/*
 * Getter-only push payload whose ids use mixed types: expertId and planId are Strings, matchId is
 * an int, and postId, productId, textId and topicId are longs.
 */
package com.renvovio.sport.bean;

public class CommonMessageBean {

    private String expertId;
    private String link;
    private int matchId;
    private String planId;
    private long postId;
    private long productId;
    /**
     * An int with no meaning assigned in this class; unset numeric ids default to 0 and unset
     * Strings to null.
     */
    private int pushType;
    private long textId;
    private long topicId;

    public String getExpertId() {
        return expertId;
    }

    public String getLink() {
        return link;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getPlanId() {
        return planId;
    }

    public long getPostId() {
        return postId;
    }

    public long getProductId() {
        return productId;
    }

    public int getPushType() {
        return pushType;
    }

    public long getTextId() {
        return textId;
    }

    public long getTopicId() {
        return topicId;
    }
}
