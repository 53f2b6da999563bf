package com.renvovio.sport.bean;

public class ExpertPushSettingInfo {

    public static class MyFollowListBean {

        private boolean enable;
        private String expertName;
        private int pushOpened;

        public boolean isEnable() {
            return enable;
        }

        public String getExpertName() {
            return expertName;
        }

        public int getPushOpened() {
            return pushOpened;
        }
    }
}
