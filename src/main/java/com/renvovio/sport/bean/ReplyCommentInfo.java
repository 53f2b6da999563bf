/*
 * Holds the data returned after a reply to a comment is posted: a comment count, a comment id, and
 * a user's name, id and avatar.
 */
package com.renvovio.sport.bean;

/**
 * 回复评论：接口 /background/text/reply/comment/、/community/post/reply/comment/ 返回的数据。
 */
public class ReplyCommentInfo {
    private int commentCount;
    private long commentId;
    private String userName;
    private long userId;
    private String avatar;

    public int getCommentCount() {
        return commentCount;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }
}
