/*
 * Holds the followed experts with a push setting for each; only pushOpened can be changed, through
 * a setter.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class ExpertPushSettingInfo {

    private List<MyFollowListBean> myFollowList;

    public List<MyFollowListBean> getMyFollowList() {
        return myFollowList;
    }

    public static class MyFollowListBean {

        /**
         * enable is a boolean while pushOpened is an int, so the two flags are read differently,
         * through isEnable and getPushOpened.
         */
        private boolean enable;
        private long expertId;
        private String expertName;
        private int pushOpened;

        public boolean isEnable() {
            return enable;
        }

        public long getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public int getPushOpened() {
            return pushOpened;
        }

        public void setPushOpened(int pushOpened) {
            this.pushOpened = pushOpened;
        }
    }
}
