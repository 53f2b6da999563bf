/*
 * Holds one community post's full detail: author, text, media, counters and the viewer's relation
 * flags. Counts use mixed types: commentCount and viewCount are Strings, but likeCount is an int.
 * The status-like values are ints whose meanings are not defined here. Only followStatus and
 * isFavourite have setters, so those two are the only values callers can change on a loaded
 * instance.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class CommunityPostDetailInfo {

    private String authorAvatar;
    private String authorName;
    private long authorUid;
    private String commentCount;
    private int commentStatus;
    private String content;
    private String createTime;
    private int followStatus;
    private int isFavourite;
    private int isLiked;
    private int isOfficial;
    private int likeCount;
    /**
     * May be null or empty; getPictures() returns this list itself, not a copy.
     */
    private List<String> pictures;
    private long postId;
    private int status;
    private String title;
    private String topicName;
    /**
     * videoFirstFrame and videoPath are independent Strings, and nothing checks that both are
     * present together.
     */
    private String videoFirstFrame;
    private String videoPath;
    private String viewCount;

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getAuthorUid() {
        return authorUid;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(int isFavourite) {
        this.isFavourite = isFavourite;
    }

    /**
     * isLiked and likeCount have no setters, so a like toggled after loading cannot be stored on
     * this bean.
     */
    public int getIsLiked() {
        return isLiked;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public long getPostId() {
        return postId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getVideoFirstFrame() {
        return videoFirstFrame;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getViewCount() {
        return viewCount;
    }
}
