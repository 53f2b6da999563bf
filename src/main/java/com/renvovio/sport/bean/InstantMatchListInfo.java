/*
 * Holds match data as an ongoing match list, a separate finished list and a page count. Each match
 * carries team names, scores, cards, corners, elapsed time, status and flags. Scores, cards,
 * corners, elapsed time, status and isFollowed have setters, so a match entry can be updated in
 * place after creation, while names, ids and the other flags keep their first values.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class InstantMatchListInfo {

    /**
     * Both lists share the MatchListBean type, so one entry type serves finished and ongoing
     * matches alike; either list may be null on its own.
     */
    private List<MatchListBean> finishedMatchList;
    private List<MatchListBean> matchList;
    private int pageCount;

    public List<MatchListBean> getFinishedMatchList() {
        return finishedMatchList;
    }

    public List<MatchListBean> getMatchList() {
        return matchList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public static class MatchListBean {

        /**
         * elapsedTime is an int while scores, cards and corners are Strings, so only the elapsed
         * time can change by arithmetic without parsing.
         */
        private int elapsedTime;
        private String guestCorner;
        private String guestName;
        private String guestRedCard;
        private String guestScore;
        private String guestYellowCard;
        private int hasExpert;
        private String hostCorner;
        private String hostName;
        private String hostRedCard;
        private String hostScore;
        private String hostYellowCard;
        private int isFollowed;
        /**
         * liveType and hasExpert have only getters, so they keep the values they were first filled
         * with.
         */
        private int liveType;
        /**
         * matchId is an int, so it holds ids only up to 2147483647, unlike the long ids of the
         * community classes.
         */
        private int matchId;
        private int status;

        public int getElapsedTime() {
            return elapsedTime;
        }

        /**
         * Setters come in host and guest pairs for red cards, yellow cards, corners and scores;
         * setting one side leaves the other side unchanged.
         */
        public void setHostRedCard(String hostRedCard) {
            this.hostRedCard = hostRedCard;
        }

        public void setGuestRedCard(String guestRedCard) {
            this.guestRedCard = guestRedCard;
        }

        public void setHostYellowCard(String hostYellowCard) {
            this.hostYellowCard = hostYellowCard;
        }

        public void setGuestYellowCard(String guestYellowCard) {
            this.guestYellowCard = guestYellowCard;
        }

        public void setHostCorner(String hostCorner) {
            this.hostCorner = hostCorner;
        }

        public void setGuestCorner(String guestCorner) {
            this.guestCorner = guestCorner;
        }

        public void setHostScore(String hostScore) {
            this.hostScore = hostScore;
        }

        public void setGuestScore(String guestScore) {
            this.guestScore = guestScore;
        }

        public void setElapsedTime(int elapsedTime) {
            this.elapsedTime = elapsedTime;
        }

        public String getGuestCorner() {
            return guestCorner;
        }

        public String getGuestName() {
            return guestName;
        }

        public String getGuestRedCard() {
            return guestRedCard;
        }

        public String getGuestScore() {
            return guestScore;
        }

        public String getGuestYellowCard() {
            return guestYellowCard;
        }

        public int getHasExpert() {
            return hasExpert;
        }

        public String getHostCorner() {
            return hostCorner;
        }

        public String getHostName() {
            return hostName;
        }

        public String getHostRedCard() {
            return hostRedCard;
        }

        public String getHostScore() {
            return hostScore;
        }

        public String getHostYellowCard() {
            return hostYellowCard;
        }

        public int getIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(int isFollowed) {
            this.isFollowed = isFollowed;
        }

        public int getLiveType() {
            return liveType;
        }

        public int getMatchId() {
            return matchId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
