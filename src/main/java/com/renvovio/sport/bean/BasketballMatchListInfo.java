package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchListInfo {

    private List<Object> events;
    private List<Object> matches;
    private List<Object> teams;

    public List<Object> getEvents() {
        return events;
    }

    public List<Object> getMatches() {
        return matches;
    }

    public List<Object> getTeams() {
        return teams;
    }

    public static class MatchesListBean {

        public static class MatchBean {

            private BasketballMatchListInfo.MatchesListBean.MatchBean.AwayBean away;
            private List<Object> flags;
            private int follow;
            private BasketballMatchListInfo.MatchesListBean.MatchBean.HostBean host;
            private int id;
            private String seconds;
            private int state;

            public BasketballMatchListInfo.MatchesListBean.MatchBean.AwayBean getAway() {
                return away;
            }

            public void setAway(BasketballMatchListInfo.MatchesListBean.MatchBean.AwayBean away) {
                this.away = away;
            }

            public List<Object> getFlags() {
                return flags;
            }

            public int getFollow() {
                return follow;
            }

            public void setFollow(int follow) {
                this.follow = follow;
            }

            public BasketballMatchListInfo.MatchesListBean.MatchBean.HostBean getHost() {
                return host;
            }

            public void setHost(BasketballMatchListInfo.MatchesListBean.MatchBean.HostBean host) {
                this.host = host;
            }

            public int getId() {
                return id;
            }

            public void setSeconds(String seconds) {
                this.seconds = seconds;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public static class AwayBean {

                private List<Boolean> quarterAnimateState;
                private List<Object> scores;
                private boolean showTotalScoreAnimate;

                public void setQuarterAnimateState(List<Boolean> quarterAnimateState) {
                    this.quarterAnimateState = quarterAnimateState;
                }

                public List<Object> getScores() {
                    return scores;
                }

                public void setScores(List<Object> scores) {
                    this.scores = scores;
                }

                public void setShowTotalScoreAnimate(boolean showTotalScoreAnimate) {
                    this.showTotalScoreAnimate = showTotalScoreAnimate;
                }
            }

            public static class HostBean {

                private List<Boolean> quarterAnimateState;
                private List<Object> scores;
                private boolean showTotalScoreAnimate;

                public void setQuarterAnimateState(List<Boolean> quarterAnimateState) {
                    this.quarterAnimateState = quarterAnimateState;
                }

                public List<Object> getScores() {
                    return scores;
                }

                public void setScores(List<Object> scores) {
                    this.scores = scores;
                }

                public void setShowTotalScoreAnimate(boolean showTotalScoreAnimate) {
                    this.showTotalScoreAnimate = showTotalScoreAnimate;
                }
            }
        }
    }
}
