package com.renvovio.sport.bean;

public class CommentArticleInfo {

    private String avatar;
    private String commentCount;
    private int commentId;
    private long userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getCommentId() {
        return commentId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
