/*
 * Holds one page of followed experts: paging numbers plus a list named data whose entries are
 * nested ExpertListBean objects. ExpertSearchListInfo also uses this nested class as its entry
 * type, so adding or removing a field here changes both followed-expert and search results. All
 * values are plain fields set and read through accessors, with no derived state.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class FollowedExpertListInfo {

    private int pageSize;
    private int page;
    private int pageCount;
    /**
     * Named data, not expertList as in ExpertRankInfo. It stays null until setData is called, and
     * getData returns the same reference, so edits to the returned list change this object.
     */
    private List<ExpertListBean> data;

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ExpertListBean> getData() {
        return data;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setData(List<ExpertListBean> data) {
        this.data = data;
    }

    /**
     * Shared entry type for followed and searched experts. Compared with
     * ExpertRankInfo.ExpertListBean it adds pushOpened and lacks redRate. The two are unrelated
     * types, so values are passed between them only by copying field by field.
     */
    public static class ExpertListBean {

        private long expertId;
        private String expertName;
        private String expertAvatar;
        private int planCnt;
        private int lastContinueCnt;
        private int redCnt;
        private double profitOfMinDays;
        private int forSalePlanCount;
        private int field;
        private String introduction;
        /**
         * Has no initializer, so it is false until setFollowed is called. This is the same
         * starting value that ExpertRankInfo's entry gets from its explicit false.
         */
        private boolean followed;
        /**
         * Declared int, not boolean, so any integer can be stored; the class defines no named
         * values for it.
         */
        private int pushOpened;
        /**
         * Null until set; the getter returns this same list, not a copy.
         */
        private List<String> expertInLeagueNames;

        public long getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getExpertAvatar() {
            return expertAvatar;
        }

        public int getPlanCnt() {
            return planCnt;
        }

        public int getLastContinueCnt() {
            return lastContinueCnt;
        }

        public int getRedCnt() {
            return redCnt;
        }

        public double getProfitOfMinDays() {
            return profitOfMinDays;
        }

        public int getForSalePlanCount() {
            return forSalePlanCount;
        }

        public int getField() {
            return field;
        }

        public String getIntroduction() {
            return introduction;
        }

        public boolean isFollowed() {
            return followed;
        }

        public int getPushOpened() {
            return pushOpened;
        }

        public List<String> getExpertInLeagueNames() {
            return expertInLeagueNames;
        }

        public void setExpertId(long expertId) {
            this.expertId = expertId;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public void setExpertAvatar(String expertAvatar) {
            this.expertAvatar = expertAvatar;
        }

        public void setPlanCnt(int planCnt) {
            this.planCnt = planCnt;
        }

        public void setLastContinueCnt(int lastContinueCnt) {
            this.lastContinueCnt = lastContinueCnt;
        }

        public void setRedCnt(int redCnt) {
            this.redCnt = redCnt;
        }

        public void setProfitOfMinDays(double profitOfMinDays) {
            this.profitOfMinDays = profitOfMinDays;
        }

        public void setForSalePlanCount(int forSalePlanCount) {
            this.forSalePlanCount = forSalePlanCount;
        }

        public void setField(int field) {
            this.field = field;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setPushOpened(int pushOpened) {
            this.pushOpened = pushOpened;
        }

        public void setExpertInLeagueNames(List<String> expertInLeagueNames) {
            this.expertInLeagueNames = expertInLeagueNames;
        }
    }
}
