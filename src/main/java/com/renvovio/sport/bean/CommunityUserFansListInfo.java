/*
 * Holds one page of a user's fan list as entries plus a last-page flag, with followStatus the only
 * entry field that has a setter.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class CommunityUserFansListInfo {

    private List<ContentBean> content;
    /**
     * Stays false unless filled from outside, so a page with no data reads as not the last.
     */
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public static class ContentBean {

        private String avatar;
        private int followStatus;
        private long userId;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
