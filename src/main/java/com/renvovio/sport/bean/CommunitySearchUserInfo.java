/*
 * Holds one page of user search results: a list of user entries and the total page count. Only
 * fansCount and followStatus of an entry have setters, so they are the only fields that can change
 * once the entry exists.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class CommunitySearchUserInfo {

    private List<ContentBean> content;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class ContentBean {

        private String avatar;
        /**
         * fansCount is an int but followingCount is a String, so only the fan count can be
         * adjusted by arithmetic without parsing.
         */
        private int fansCount;
        private int followStatus;
        private String followingCount;
        private int isOfficial;
        private long userId;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public String getFollowingCount() {
            return followingCount;
        }

        public int getIsOfficial() {
            return isOfficial;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
