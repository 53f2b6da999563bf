/*
 * Holds the list of experts the user subscribes to. Each entry carries an id, a name, an
 * introduction, an avatar, a count of plans for sale and a subscribed flag.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 我订阅的专家列表。
 */
public class SubscribeExpertListInfo {
    private List<ExpertListBean> expertList;

    public List<ExpertListBean> getExpertList() {
        return expertList;
    }

    public static class ExpertListBean {
        /**
         * subscribed is the only field with a setter, so the flag can be changed on the object
         * already in memory, for example after the user toggles a subscription, without fetching
         * the list again.
         */
        private boolean subscribed;
        private long expertId;
        private String expertName;
        private String introduction;
        private String expertAvatar;
        private int forSalePlanCount;

        public boolean isSubscribed() {
            return subscribed;
        }

        public void setSubscribed(boolean subscribed) {
            this.subscribed = subscribed;
        }

        public long getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getExpertAvatar() {
            return expertAvatar;
        }

        public int getForSalePlanCount() {
            return forSalePlanCount;
        }
    }
}
