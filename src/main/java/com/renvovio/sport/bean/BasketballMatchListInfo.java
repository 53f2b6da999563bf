/*
 * Describes one basketball match list response: events and teams as untyped lists, and matches
 * split into three MatchBean lists named ends, ongoings and unStarts. Each MatchBean points into
 * events through eventId and into teams through the teamId of its host and away TeamScoreBean.
 * Host and away share one shape through TeamScoreBean, which also carries per-team animation state
 * next to the scores.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchListInfo {

    /**
     * Elements are typed as Object, so any lookup by eventId or teamId has to cast or convert each
     * element first.
     */
    private List<Object> events;
    private MatchesListBean matches;
    private List<Object> teams;

    public List<Object> getEvents() {
        return events;
    }

    public MatchesListBean getMatches() {
        return matches;
    }

    public List<Object> getTeams() {
        return teams;
    }

    public static class MatchesListBean {

        /**
         * The three lists are separate, and nothing in this class moves a match from one list to
         * another when its state changes.
         */
        private List<MatchesListBean.MatchBean> ends;
        private List<MatchesListBean.MatchBean> ongoings;
        private List<MatchesListBean.MatchBean> unStarts;

        public List<MatchesListBean.MatchBean> getEnds() {
            return ends;
        }

        public List<MatchesListBean.MatchBean> getOngoings() {
            return ongoings;
        }

        public List<MatchesListBean.MatchBean> getUnStarts() {
            return unStarts;
        }

        /**
         * Mixes read-only fields (eventId, matchTime, flags, id) with fields that have setters
         * (away, host, follow, seconds, state), so a loaded list entry can be refreshed in place
         * rather than rebuilt.
         */
        public static class MatchBean {

            private MatchesListBean.MatchBean.AwayBean away;
            /** 赛事 id，对应 events 中的 id */
            private int eventId;
            /** 开赛时间，如 "08:30" */
            private String matchTime;

            public int getEventId() {
                return eventId;
            }

            public String getMatchTime() {
                return matchTime;
            }

            /**
             * A list of ints whose values are not interpreted in this class; it is null until
             * something fills it.
             */
            private List<Integer> flags;
            private int follow;
            private MatchesListBean.MatchBean.HostBean host;
            private int id;
            private int seconds;
            private int state;

            public MatchesListBean.MatchBean.AwayBean getAway() {
                return away;
            }

            public void setAway(MatchesListBean.MatchBean.AwayBean away) {
                this.away = away;
            }

            public List<Integer> getFlags() {
                return flags;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }

            public MatchesListBean.MatchBean.HostBean getHost() {
                return host;
            }

            public void setHost(MatchesListBean.MatchBean.HostBean host) {
                this.host = host;
            }

            public int getId() {
                return id;
            }

            public int getSeconds() {
                return seconds;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /** 一方球队的比分（主队 host 与客队 away 同一形状） */
            public static class TeamScoreBean {

                /** 球队 id，对应 teams 中的 id */
                private int teamId;

                public int getTeamId() {
                    return teamId;
                }

                /**
                 * quarterAnimateState and showTotalScoreAnimate are settable view state kept
                 * beside scores; nothing here ties their sizes or values to scores.
                 */
                private List<Boolean> quarterAnimateState;
                private List<Integer> scores;
                private boolean showTotalScoreAnimate;

                public List<Boolean> getQuarterAnimateState() {
                    return quarterAnimateState;
                }

                public void setQuarterAnimateState(List<Boolean> quarterAnimateState) {
                    this.quarterAnimateState = quarterAnimateState;
                }

                public List<Integer> getScores() {
                    return scores;
                }

                public void setScores(List<Integer> scores) {
                    this.scores = scores;
                }

                public boolean isShowTotalScoreAnimate() {
                    return showTotalScoreAnimate;
                }

                public void setShowTotalScoreAnimate(boolean showTotalScoreAnimate) {
                    this.showTotalScoreAnimate = showTotalScoreAnimate;
                }
            }

            /**
             * AwayBean and HostBean add no members; they only give the two sides distinct types
             * that share TeamScoreBean's fields.
             */
            public static class AwayBean extends TeamScoreBean {
            }

            public static class HostBean extends TeamScoreBean {
            }
        }
    }
}
