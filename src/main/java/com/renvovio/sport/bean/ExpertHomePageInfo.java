/*
 * Holds an expert's home page: a nested info object plus isPush and isSubscribed flags. The info
 * object splits into base profile data and two prize records, one for basketball and one for
 * football, which share the MatchPrizeBean type. Only isPush and isSubscribed have setters, so
 * they are the only values that can change once the object exists; everything else stays null or 0
 * unless filled from outside.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class ExpertHomePageInfo {

    private InfoBean info;
    private int isPush;
    private int isSubscribed;

    public InfoBean getInfo() {
        return info;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public static class InfoBean {

        /**
         * Either prize record may be null independently of the other, so each needs its own check.
         */
        private InfoBean.MatchPrizeBean basketballPrize;
        private InfoBean.ExpertBaseBean expertBase;
        private InfoBean.MatchPrizeBean footballPrize;

        public InfoBean.MatchPrizeBean getBasketballPrize() {
            return basketballPrize;
        }

        public InfoBean.ExpertBaseBean getExpertBase() {
            return expertBase;
        }

        public InfoBean.MatchPrizeBean getFootballPrize() {
            return footballPrize;
        }

        public static class ExpertBaseBean {

            private String expertAvatar;
            private String expertName;
            private int field;
            private String followCount;
            private String introduction;
            /**
             * releasePlanCnt and followCount are Strings, while field and userId are numeric.
             */
            private String releasePlanCnt;
            private long userId;

            public String getExpertAvatar() {
                return expertAvatar;
            }

            public String getExpertName() {
                return expertName;
            }

            public int getField() {
                return field;
            }

            public String getFollowCount() {
                return followCount;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getReleasePlanCnt() {
                return releasePlanCnt;
            }

            public long getUserId() {
                return userId;
            }
        }

        public static class MatchPrizeBean {

            private int lastContinueCnt;
            private int planCnt;
            private int redCnt;
            /**
             * sevenProfit is a String, unlike the int counts planCnt and redCnt beside it.
             */
            private String sevenProfit;
            /**
             * The elements are Integer objects, so an element can be null, and unboxing a null
             * element to int throws NullPointerException.
             */
            private List<Integer> sevenRedList;

            public int getLastContinueCnt() {
                return lastContinueCnt;
            }

            public int getPlanCnt() {
                return planCnt;
            }

            public int getRedCnt() {
                return redCnt;
            }

            public String getSevenProfit() {
                return sevenProfit;
            }

            public List<Integer> getSevenRedList() {
                return sevenRedList;
            }
        }
    }
}
