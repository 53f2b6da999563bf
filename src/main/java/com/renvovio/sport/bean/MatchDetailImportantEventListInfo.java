/*
 * Carries a match's key-event list as plain data: one list of entries, each with an event type, a
 * side flag, the minute text, the running score and the names involved. No code here assigns a
 * field, so every getter returns null or 0 until the fields are set by reflection.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /match/live/event/list/ 返回的数据。
 */
public class MatchDetailImportantEventListInfo {
    private List<EventListBean> eventList;

    public List<EventListBean> getEventList() {
        return eventList;
    }

    public static class EventListBean {
        /**
         * Both codes stay raw ints, and nothing here maps them to meanings, so callers compare the
         * numbers directly.
         */
        private int eventType;
        private int hostGuest;
        private String matchTime;
        private String hostScore;
        private String guestScore;
        private String playerName;
        private String helperName;
        private String upPlayerName;
        private String downPlayerName;

        public int getEventType() {
            return eventType;
        }

        public int getHostGuest() {
            return hostGuest;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public String getHostScore() {
            return hostScore;
        }

        public String getGuestScore() {
            return guestScore;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getHelperName() {
            return helperName;
        }

        public String getUpPlayerName() {
            return upPlayerName;
        }

        public String getDownPlayerName() {
            return downPlayerName;
        }
    }
}
