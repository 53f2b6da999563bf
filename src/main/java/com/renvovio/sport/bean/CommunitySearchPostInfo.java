/*
 * Holds one page of post search results: a list of post entries plus the total page count, with
 * each entry carrying author data, counters, media and flags. Nothing in these classes assigns
 * content or totalPages, so they stay null and 0 unless filled from outside. Only the follow
 * status, like flag and like count of an entry can change afterwards, through setters.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class CommunitySearchPostInfo {

    private List<ContentBean> content;
    private int totalPages;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; it is
     * null if never filled.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ContentBean {

        private String authorAvatar;
        private String authorName;
        /**
         * authorUid and postId are long, so ids above 2147483647 fit without overflow.
         */
        private long authorUid;
        /**
         * commentCount is a String while likeCount is an int, so only likeCount can be changed by
         * arithmetic without parsing.
         */
        private String commentCount;
        private String createTime;
        private int followStatus;
        private int isHighQuality;
        private int isLiked;
        private int isOfficial;
        private int likeCount;
        private List<String> pictures;
        private long postId;
        private String title;
        private String topicName;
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

        public String getCommentCount() {
            return commentCount;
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

        public int getIsHighQuality() {
            return isHighQuality;
        }

        public int getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public int getIsOfficial() {
            return isOfficial;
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

        public String getTitle() {
            return title;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getVideoFirstFrame() {
            return videoFirstFrame;
        }
    }
}
