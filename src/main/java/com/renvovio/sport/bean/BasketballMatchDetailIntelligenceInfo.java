package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchDetailIntelligenceInfo {

    private String awayFlag;
    private String awayName;
    private String awayShortName;
    private String awayStyle;
    private BasketballMatchDetailIntelligenceInfo.BetResultStatBean betResultStat;
    private String customizeIntelModule;
    private String homeFlag;
    private String homeName;
    private String homeShortName;
    private String homeStyle;
    private BasketballMatchDetailIntelligenceInfo.MatchIntelBean matchIntel;

    public String getAwayFlag() {
        return awayFlag;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayShortName() {
        return awayShortName;
    }

    public String getAwayStyle() {
        return awayStyle;
    }

    public BasketballMatchDetailIntelligenceInfo.BetResultStatBean getBetResultStat() {
        return betResultStat;
    }

    public String getCustomizeIntelModule() {
        return customizeIntelModule;
    }

    public String getHomeFlag() {
        return homeFlag;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeShortName() {
        return homeShortName;
    }

    public String getHomeStyle() {
        return homeStyle;
    }

    public BasketballMatchDetailIntelligenceInfo.MatchIntelBean getMatchIntel() {
        return matchIntel;
    }

    public static class BetResultStatBean {

        private BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean away;
        private BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean home;

        public BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean getAway() {
            return away;
        }

        public BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean getHome() {
            return home;
        }

        public static class TeamBetResultStatBean {

            private List<Double> asiaResults;
            private float asiaWinRate;
            private String assist;
            private float aveScore;
            private String block;
            private float overRate;
            private List<Double> overUnderResults;
            private String point;
            private String rebound;
            private String scoreDiff;
            private String steal;

            public List<Double> getAsiaResults() {
                return asiaResults;
            }

            public float getAsiaWinRate() {
                return asiaWinRate;
            }

            public String getAssist() {
                return assist;
            }

            public float getAveScore() {
                return aveScore;
            }

            public String getBlock() {
                return block;
            }

            public float getOverRate() {
                return overRate;
            }

            public List<Double> getOverUnderResults() {
                return overUnderResults;
            }

            public String getPoint() {
                return point;
            }

            public String getRebound() {
                return rebound;
            }

            public String getScoreDiff() {
                return scoreDiff;
            }

            public String getSteal() {
                return steal;
            }
        }
    }

    public static class MatchIntelBean {

        private List<Long> awayBackup;
        private String awayFirstLineup;
        private float awayMarkValue;
        private List<Long> homeBackup;
        private String homeFirstLineup;
        private float homeMarkValue;
        private BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean injury;
        private BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean intelligenceLetter;
        private String player;
        private BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerTeamStatMaxBean playerStatMax;
        private BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PredictionBean prediction;
        private BasketballMatchDetailIntelligenceInfo.MatchIntelBean.TeamsStatBean teamsStat;

        public List<Long> getAwayBackup() {
            return awayBackup;
        }

        public String getAwayFirstLineup() {
            return awayFirstLineup;
        }

        public float getAwayMarkValue() {
            return awayMarkValue;
        }

        public List<Long> getHomeBackup() {
            return homeBackup;
        }

        public String getHomeFirstLineup() {
            return homeFirstLineup;
        }

        public float getHomeMarkValue() {
            return homeMarkValue;
        }

        public BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean getInjury() {
            return injury;
        }

        public BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean getIntelligenceLetter() {
            return intelligenceLetter;
        }

        public String getPlayer() {
            return player;
        }

        public BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PlayerTeamStatMaxBean getPlayerStatMax() {
            return playerStatMax;
        }

        public BasketballMatchDetailIntelligenceInfo.MatchIntelBean.PredictionBean getPrediction() {
            return prediction;
        }

        public BasketballMatchDetailIntelligenceInfo.MatchIntelBean.TeamsStatBean getTeamsStat() {
            return teamsStat;
        }

        public static class InjuryBean {

            private List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean.InjureTeamBean> away;
            private List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean.InjureTeamBean> home;

            public List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean.InjureTeamBean> getAway() {
                return away;
            }

            public List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.InjuryBean.InjureTeamBean> getHome() {
                return home;
            }

            public static class InjureTeamBean {

                private String area;
                private String joinConclusion;
                private String playerId;

                public String getArea() {
                    return area;
                }

                public String getJoinConclusion() {
                    return joinConclusion;
                }

                public String getPlayerId() {
                    return playerId;
                }
            }
        }

        public static class IntelligenceLetterBean {

            private List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> awayBad;
            private List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> awayGood;
            private List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> homeBad;
            private List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> homeGood;

            public List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> getAwayBad() {
                return awayBad;
            }

            public List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> getAwayGood() {
                return awayGood;
            }

            public List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> getHomeBad() {
                return homeBad;
            }

            public List<BasketballMatchDetailIntelligenceInfo.MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> getHomeGood() {
                return homeGood;
            }

            public static class IntelligenceBean {

                private String content;

                public String getContent() {
                    return content;
                }
            }
        }

        public static class PlayerListBean {

            public static class PlayerBean {

                private String identity;
                private String markValue;
                private String name;
                private String num;
                private String outPic;

                public String getIdentity() {
                    return identity;
                }

                public String getMarkValue() {
                    return markValue;
                }

                public String getName() {
                    return name;
                }

                public String getNum() {
                    return num;
                }

                public String getOutPic() {
                    return outPic;
                }
            }
        }

        public static class PlayerTeamStatMaxBean {

            private BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean away;
            private BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean home;

            public BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean getAway() {
                return away;
            }

            public BasketballMatchDetailIntelligenceInfo.BetResultStatBean.TeamBetResultStatBean getHome() {
                return home;
            }

            public static class PlayerStatMaxBean {

                public static class StatMaxBean {

                    private String data;
                    private String markValue;

                    public String getData() {
                        return data;
                    }

                    public String getMarkValue() {
                        return markValue;
                    }
                }
            }
        }

        public static class PredictionBean {

            private String desc;
            private String fullTime;
            private String gameTotal;
            private String pointDiff;
            private String pointSpread;

            public String getDesc() {
                return desc;
            }

            public String getFullTime() {
                return fullTime;
            }

            public String getGameTotal() {
                return gameTotal;
            }

            public String getPointDiff() {
                return pointDiff;
            }

            public String getPointSpread() {
                return pointSpread;
            }
        }

        public static class TeamsStatBean {

            private String assist;
            private String block;
            private String fault;
            private String point;
            private String rebound;
            private String steal;
            private String threePointersAccuracy;

            public String getAssist() {
                return assist;
            }

            public String getBlock() {
                return block;
            }

            public String getFault() {
                return fault;
            }

            public String getPoint() {
                return point;
            }

            public String getRebound() {
                return rebound;
            }

            public String getSteal() {
                return steal;
            }

            public String getThreePointersAccuracy() {
                return threePointersAccuracy;
            }

            public static class StatisticBean {

                private double AData;
                private String ARank;
                private double HData;
                private String HRank;
                private int type;

                public double getAData() {
                    return AData;
                }

                public String getARank() {
                    return ARank;
                }

                public double getHData() {
                    return HData;
                }

                public String getHRank() {
                    return HRank;
                }

                public int getType() {
                    return type;
                }
            }
        }
    }
}
