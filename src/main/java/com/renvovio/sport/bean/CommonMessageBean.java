package com.renvovio.sport.bean;

public class CommonMessageBean {

    private String expertId;
    private String link;
    private String matchId;
    private String planId;
    private String postId;
    private long productId;
<<<<<<< HEAD
    private String pushType;
    private String textId;
=======
    private int pushType;
    private long textId;
>>>>>>> main
    private long topicId;

    public String getExpertId() {
        return expertId;
    }

    public String getLink() {
        return link;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPostId() {
        return postId;
    }

    public long getProductId() {
        return productId;
    }

    public int getPushType() {
        return pushType;
    }

    public String getTextId() {
        return textId;
    }

    public long getTopicId() {
        return topicId;
    }
}
