package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchDetailIntelligenceInfo {

    private String awayFlag;
    private String awayName;
    private String awayShortName;
    private String awayStyle;
    private BetResultStatBean betResultStat;
    private String customizeIntelModule;
    private String homeFlag;
    private String homeName;
    private String homeShortName;
    private String homeStyle;
    private MatchIntelBean matchIntel;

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

    public BetResultStatBean getBetResultStat() {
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

    public MatchIntelBean getMatchIntel() {
        return matchIntel;
    }

    public static class BetResultStatBean {

        private BetResultStatBean.TeamBetResultStatBean away;
        private BetResultStatBean.TeamBetResultStatBean home;

        public BetResultStatBean.TeamBetResultStatBean getAway() {
            return away;
        }

        public BetResultStatBean.TeamBetResultStatBean getHome() {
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
        private MatchIntelBean.InjuryBean injury;
        private MatchIntelBean.IntelligenceLetterBean intelligenceLetter;
        private String player;
        private MatchIntelBean.PlayerTeamStatMaxBean playerStatMax;
        private MatchIntelBean.PredictionBean prediction;
        private MatchIntelBean.TeamsStatBean teamsStat;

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

        public MatchIntelBean.InjuryBean getInjury() {
            return injury;
        }

        public MatchIntelBean.IntelligenceLetterBean getIntelligenceLetter() {
            return intelligenceLetter;
        }

        public String getPlayer() {
            return player;
        }

        public MatchIntelBean.PlayerTeamStatMaxBean getPlayerStatMax() {
            return playerStatMax;
        }

        public MatchIntelBean.PredictionBean getPrediction() {
            return prediction;
        }

        public MatchIntelBean.TeamsStatBean getTeamsStat() {
            return teamsStat;
        }

        public static class InjuryBean {

            private List<MatchIntelBean.InjuryBean.InjureTeamBean> away;
            private List<MatchIntelBean.InjuryBean.InjureTeamBean> home;

            public List<MatchIntelBean.InjuryBean.InjureTeamBean> getAway() {
                return away;
            }

            public List<MatchIntelBean.InjuryBean.InjureTeamBean> getHome() {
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

            private List<MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> awayBad;
            private List<MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> awayGood;
            private List<MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> homeBad;
            private List<MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> homeGood;

            public List<MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> getAwayBad() {
                return awayBad;
            }

            public List<MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> getAwayGood() {
                return awayGood;
            }

            public List<MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> getHomeBad() {
                return homeBad;
            }

            public List<MatchIntelBean.IntelligenceLetterBean.IntelligenceBean> getHomeGood() {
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

            private String away;
            private String home;

            public String getAway() {
                return away;
            }

            public String getHome() {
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

            private MatchIntelBean.TeamsStatBean.StatisticBean assist;
            private MatchIntelBean.TeamsStatBean.StatisticBean block;
            private MatchIntelBean.TeamsStatBean.StatisticBean fault;
            private MatchIntelBean.TeamsStatBean.StatisticBean point;
            private MatchIntelBean.TeamsStatBean.StatisticBean rebound;
            private MatchIntelBean.TeamsStatBean.StatisticBean steal;
            private MatchIntelBean.TeamsStatBean.StatisticBean threePointersAccuracy;

            public MatchIntelBean.TeamsStatBean.StatisticBean getAssist() {
                return assist;
            }

            public MatchIntelBean.TeamsStatBean.StatisticBean getBlock() {
                return block;
            }

            public MatchIntelBean.TeamsStatBean.StatisticBean getFault() {
                return fault;
            }

            public MatchIntelBean.TeamsStatBean.StatisticBean getPoint() {
                return point;
            }

            public MatchIntelBean.TeamsStatBean.StatisticBean getRebound() {
                return rebound;
            }

            public MatchIntelBean.TeamsStatBean.StatisticBean getSteal() {
                return steal;
            }

            public MatchIntelBean.TeamsStatBean.StatisticBean getThreePointersAccuracy() {
                return threePointersAccuracy;
            }

            public static class StatisticBean {

                private double aData;
                private int aRank;
                private double hData;
                private int hRank;
                private String type;

                public double getAData() {
                    return aData;
                }

                public int getARank() {
                    return aRank;
                }

                public double getHData() {
                    return hData;
                }

                public int getHRank() {
                    return hRank;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
