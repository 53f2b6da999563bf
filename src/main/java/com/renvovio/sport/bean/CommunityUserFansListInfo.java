package com.renvovio.sport.bean;

public class CommunityUserFansListInfo {

    private String content;
    private boolean last;

    public String getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public static class ContentBean {

        private int followStatus;
        private long userId;

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public long getUserId() {
            return userId;
        }
    }
}
