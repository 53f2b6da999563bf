/*
 * Holds one page of a ranked expert list together with its paging numbers, as plain fields that
 * are read and written only through accessors, with no logic linking them. Each list entry is a
 * nested ExpertListBean carrying one expert's profile text, counts and rates. Both the outer
 * object and its entries are filled one field at a time through setters and read back through
 * getters. Every value is exactly what was last set, or the Java default (null, 0, 0.0 or false)
 * if it was never set.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class ExpertRankInfo {

    /**
     * Kept exactly as passed in and null until setExpertList is called; nothing here checks the
     * list's size against pageSize or totalCount.
     */
    private List<ExpertListBean> expertList;
    private int page;
    private int pageCount;
    private int pageSize;
    /**
     * Stored on its own; the class never computes it from page and pageSize, so setting those two
     * leaves start unchanged.
     */
    private int start;
    private int totalCount;

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this object's contents.
     */
    public List<ExpertListBean> getExpertList() {
        return expertList;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStart() {
        return start;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setExpertList(List<ExpertListBean> expertList) {
        this.expertList = expertList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested, so entries are created without an outer ExpertRankInfo instance. Its fields
     * overlap FollowedExpertListInfo.ExpertListBean, but it is an unrelated type that has redRate
     * and lacks pushOpened, so values move between the two only by copying field by field.
     */
    public static class ExpertListBean {

        private String expertAvatar;
        private long expertId;
        private List<String> expertInLeagueNames;
        private String expertName;
        private int field;
        /**
         * The explicit false matches Java's default for boolean, so an entry whose followed value
         * is never set reads as not followed.
         */
        private boolean followed = false;
        private int forSalePlanCount;
        private String introduction;
        private int lastContinueCnt;
        private int planCnt;
        private double profitOfMinDays;
        private int redCnt;
        private double redRate;

        public String getExpertAvatar() {
            return expertAvatar;
        }

        public long getExpertId() {
            return expertId;
        }

        /**
         * Like getExpertList, this returns the stored list itself rather than a copy, and returns
         * null if no list was ever set.
         */
        public List<String> getExpertInLeagueNames() {
            return expertInLeagueNames;
        }

        public String getExpertName() {
            return expertName;
        }

        public int getField() {
            return field;
        }

        public int getForSalePlanCount() {
            return forSalePlanCount;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getLastContinueCnt() {
            return lastContinueCnt;
        }

        public int getPlanCnt() {
            return planCnt;
        }

        public double getProfitOfMinDays() {
            return profitOfMinDays;
        }

        public int getRedCnt() {
            return redCnt;
        }

        public double getRedRate() {
            return redRate;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setExpertAvatar(String expertAvatar) {
            this.expertAvatar = expertAvatar;
        }

        public void setExpertId(long expertId) {
            this.expertId = expertId;
        }

        public void setExpertInLeagueNames(List<String> expertInLeagueNames) {
            this.expertInLeagueNames = expertInLeagueNames;
        }

        public void setExpertName(String expertName) {
            this.expertName = expertName;
        }

        public void setField(int field) {
            this.field = field;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public void setForSalePlanCount(int forSalePlanCount) {
            this.forSalePlanCount = forSalePlanCount;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLastContinueCnt(int lastContinueCnt) {
            this.lastContinueCnt = lastContinueCnt;
        }

        public void setPlanCnt(int planCnt) {
            this.planCnt = planCnt;
        }

        public void setProfitOfMinDays(double profitOfMinDays) {
            this.profitOfMinDays = profitOfMinDays;
        }

        public void setRedCnt(int redCnt) {
            this.redCnt = redCnt;
        }

        public void setRedRate(double redRate) {
            this.redRate = redRate;
        }
    }
}
