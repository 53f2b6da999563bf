/*
 * Models a plan's detail view. info holds the plan's state, text, price and expert, plus its
 * matches, and each match carries teams, times, scores, odds and the chosen selections.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 推荐计划详情：接口 /plan/view/ 返回的数据。
 */
public class PlanDetailInfo {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * state and guessStatus are int codes that default to 0, so an unset value reads as the
         * code 0.
         */
        private int state;
        private int guessStatus;
        /**
         * This is a separate boolean next to content, and nothing here keeps the two consistent.
         */
        private boolean showContentFlag;
        /**
         * planId and expertId are Strings here, while PlanInfo and MyBuyRecordInfo hold them as
         * long. Values passed between these beans need parsing; for example, Long.parseLong("42")
         * gives 42.
         */
        private String planId;
        private String title;
        private String content;
        private String price;
        private String expertId;
        private String expertName;
        private String expertAvatar;
        private List<MatchesBean> matches;
        private List<String> images;

        public String getPlanId() {
            return planId;
        }

        public String getTitle() {
            return title;
        }

        // 未购买的付费计划，后台不返回正文
        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getExpertAvatar() {
            return expertAvatar;
        }

        public List<MatchesBean> getMatches() {
            return matches;
        }

        public List<String> getImages() {
            return images;
        }

        public int getState() {
            return state;
        }

        public int getGuessStatus() {
            return guessStatus;
        }

        public boolean isShowContentFlag() {
            return showContentFlag;
        }

        public static class MatchesBean {
            private String hostName;
            private String awayName;
            private String matchNum;
            private String leagueShortName;
            private String matchTime;
            private OddsBean odds;
            private String lotteryTime;
            /**
             * Scores are ints here but strings in the match-detail beans. An unset score reads as
             * 0, which cannot be told apart from a real 0.
             */
            private int hostScore;
            private int awayScore;
            /**
             * This list reuses the selection type from MatchInfo, so its value equality applies:
             * contains on this list matches by market and outcome.
             */
            private List<MatchInfo.ListBean.SelectsBean> selects;

            public String getHostName() {
                return hostName;
            }

            public String getAwayName() {
                return awayName;
            }

            public String getMatchNum() {
                return matchNum;
            }

            public String getLeagueShortName() {
                return leagueShortName;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public OddsBean getOdds() {
                return odds;
            }

            public String getLotteryTime() {
                return lotteryTime;
            }

            public int getHostScore() {
                return hostScore;
            }

            public int getAwayScore() {
                return awayScore;
            }

            public List<MatchInfo.ListBean.SelectsBean> getSelects() {
                return selects;
            }

            /**
             * This type shares the simple name OddsBean with MatchInfo.ListBean.OddsBean but has
             * different fields, so code that uses both must qualify them.
             */
            public static class OddsBean {
                private String sf;
                private String rf;
                private String dxf;

                public String getSf() {
                    return sf;
                }

                public String getRf() {
                    return rf;
                }

                public String getDxf() {
                    return dxf;
                }
            }
        }
    }
}
