package com.renvovio.sport.bean;

import java.util.List;

public class ExpertHomePageInfo {

    private String info;
    private int isPush;
    private int isSubscribed;

    public String getInfo() {
        return info;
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

        public static class MatchPrizeBean {

            private int lastContinueCnt;
            private int planCnt;
            private double redCnt;
            private String sevenProfit;
            private List<Integer> sevenRedList;

            public int getLastContinueCnt() {
                return lastContinueCnt;
            }

            public int getPlanCnt() {
                return planCnt;
            }

            public double getRedCnt() {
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
