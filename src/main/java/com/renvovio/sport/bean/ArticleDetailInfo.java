/*
 * Holds read-only details of one article: its id, title and link, its like count and liked flag,
 * its comment count kept as text, and commentStatus.
 */
package com.renvovio.sport.bean;

public class ArticleDetailInfo {

    /**
     * commentCount is a String while likeCount is an int; parse the count before comparing or
     * adding.
     */
    private String commentCount;
    private int commentStatus;
    private int likeCount;
    private int liked;
    private String link;
    private long textId;
    private String textTitle;

    public String getCommentCount() {
        return commentCount;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLiked() {
        return liked;
    }

    public String getLink() {
        return link;
    }

    public long getTextId() {
        return textId;
    }

    public String getTextTitle() {
        return textTitle;
    }
}
