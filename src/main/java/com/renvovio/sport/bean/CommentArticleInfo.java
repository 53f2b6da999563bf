/*
 * Getter-only comment data; commentCount is a String while commentId and userId are longs, so the
 * count must be parsed before arithmetic.
 */
package com.renvovio.sport.bean;

public class CommentArticleInfo {

    private String avatar;
    private String commentCount;
    private long commentId;
    private long userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
