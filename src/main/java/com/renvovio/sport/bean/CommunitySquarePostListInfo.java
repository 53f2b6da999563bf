/*
 * Holds the posts of a square feed as a flat list with no page count. Each post carries author
 * data, media, a title, and like and follow state. Only followStatus, isLiked and likeCount can
 * change after creation, through setters; every other field stays null or 0 unless filled from
 * outside.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class CommunitySquarePostListInfo {

    private List<PostsBean> posts;

    /**
     * Returns the list itself, not a copy; it is null when never filled, and iterating a null list
     * throws NullPointerException.
     */
    public List<PostsBean> getPosts() {
        return posts;
    }

    public static class PostsBean {

        private String authorAvatar;
        private String authorName;
        private long authorUid;
        private int followStatus;
        private String headImg;
        private int isLiked;
        private int likeCount;
        private List<String> pictures;
        /**
         * postId and textId are separate long ids, and each defaults to 0 when absent.
         */
        private long postId;
        private long textId;
        private String title;
        private String videoFirstFrame;

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getAuthorName() {
            return authorName;
        }

        public long getAuthorUid() {
            return authorUid;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public long getPostId() {
            return postId;
        }

        public long getTextId() {
            return textId;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoFirstFrame() {
            return videoFirstFrame;
        }
    }
}
