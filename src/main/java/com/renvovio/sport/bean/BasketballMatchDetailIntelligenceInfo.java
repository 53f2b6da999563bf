/*
 * Holds the read-only data behind a basketball match's intelligence view. It has names, short
 * names and flags for both sides, each side's style lists, bet-result stats per side, a custom
 * text module, and matchIntel. matchIntel holds lineups, injuries, good and bad news, player maps,
 * stat leaders, a prediction and a team comparison. Most sections split into home and away halves
 * of one nested type, so code written for one side works for the other. StatisticBean.setType is
 * the only setter; every other value comes from parsing, and Gson's SerializedName maps range keys
 * such as "1-5" that cannot be Java names.
 */
package com.renvovio.sport.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BasketballMatchDetailIntelligenceInfo {

    private String awayFlag;
    private String awayName;
    private String awayShortName;
    /**
     * awayStyle and homeStyle share the StyleBean shape, so the same rendering code can serve
     * either side.
     */
    private StyleBean awayStyle;
    /**
     * Holds one TeamBetResultStatBean for each side.
     */
    private BetResultStatBean betResultStat;
    /**
     * Holds a single module name and its text; it stays null when the data has no such module.
     */
    private CustomizeIntelModuleBean customizeIntelModule;
    private String homeFlag;
    private String homeName;
    private String homeShortName;
    private StyleBean homeStyle;
    /**
     * Most of the detailed intelligence sits under this one object, so a null here leaves every
     * section below it empty.
     */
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

    public StyleBean getAwayStyle() {
        return awayStyle;
    }

    public BetResultStatBean getBetResultStat() {
        return betResultStat;
    }

    public CustomizeIntelModuleBean getCustomizeIntelModule() {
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

    public StyleBean getHomeStyle() {
        return homeStyle;
    }

    public MatchIntelBean getMatchIntel() {
        return matchIntel;
    }

    /**
     * away and home have the same type, so the fields below exist once per side.
     */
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

            /**
             * Per-match results come as lists of Double, while the summary rates beside them are
             * floats. Both are parsed independently; nothing here derives a rate from a list.
             */
            private List<Double> asiaResults;
            /**
             * asiaWinRate, aveScore and overRate are floats whose scale, fraction or percent, is
             * not fixed here; format them accordingly.
             */
            private float asiaWinRate;
            private float aveScore;
            private float overRate;
            private List<Double> overUnderResults;
            /**
             * Holds the per-range buckets in the nested ScoreDiffBean, one list per range.
             */
            private ScoreDiffBean scoreDiff;

            public List<Double> getAsiaResults() {
                return asiaResults;
            }

            public float getAsiaWinRate() {
                return asiaWinRate;
            }

            public float getAveScore() {
                return aveScore;
            }

            public float getOverRate() {
                return overRate;
            }

            public List<Double> getOverUnderResults() {
                return overUnderResults;
            }

            public ScoreDiffBean getScoreDiff() {
                return scoreDiff;
            }

            /** 胜分差分布：每档 [胜场, 负场] */
            public static class ScoreDiffBean {
                /**
                 * The annotation is needed because "1-5" is not a legal Java identifier. Only the
                 * annotation string must match the key, and the field name can be anything.
                 * Example: a key "6-10" holding [3, 1] lands in _$610 as a two-element list.
                 */
                @SerializedName("1-5")
                private List<Integer> _$15;
                @SerializedName("6-10")
                private List<Integer> _$610;
                @SerializedName("11-15")
                private List<Integer> _$1115;
                @SerializedName("16-20")
                private List<Integer> _$1620;
                @SerializedName("21-25")
                private List<Integer> _$2125;
                /**
                 * The open-ended last bucket uses the key "26+". Renaming this field does no harm,
                 * but changing the annotation string stops the bucket from being filled.
                 */
                @SerializedName("26+")
                private List<Integer> _$_2689;

                /**
                 * The getters keep the field names as they are, so callers use get_$15 and the
                 * like; a bucket missing from the data returns null.
                 */
                public List<Integer> get_$15() {
                    return _$15;
                }

                public List<Integer> get_$610() {
                    return _$610;
                }

                public List<Integer> get_$1115() {
                    return _$1115;
                }

                public List<Integer> get_$1620() {
                    return _$1620;
                }

                public List<Integer> get_$2125() {
                    return _$2125;
                }

                public List<Integer> get_$_2689() {
                    return _$_2689;
                }
            }
        }
    }

    /**
     * Holds a module name plus free text, with no structure beyond the two strings.
     */
    public static class CustomizeIntelModuleBean {

        private String intelText;
        private String moduleName;

        public String getIntelText() {
            return intelText;
        }

        public String getModuleName() {
            return moduleName;
        }
    }

    /**
     * Lineups and backups are lists of Long, the two mark values are floats, and the remaining
     * fields are nested sections.
     */
    public static class MatchIntelBean {

        /**
         * Lineup ids are Long, whereas playerId elsewhere in this type and the keys of the player
         * maps are Strings. Any matching between them needs a conversion such as String.valueOf.
         */
        private List<Long> awayBackup;
        private List<Long> awayFirstLineup;
        /**
         * awayMarkValue and homeMarkValue are floats, while markValue in PlayerBean and
         * StatMaxBean is a String, so they need different handling when compared.
         */
        private float awayMarkValue;
        private List<Long> homeBackup;
        private List<Long> homeFirstLineup;
        private float homeMarkValue;
        private MatchIntelBean.InjuryBean injury;
        private MatchIntelBean.IntelligenceLetterBean intelligenceLetter;
        private MatchIntelBean.PlayerListBean player;
        private MatchIntelBean.PlayerTeamStatMaxBean playerStatMax;
        private MatchIntelBean.PredictionBean prediction;
        private MatchIntelBean.TeamsStatBean teamsStat;

        public List<Long> getAwayBackup() {
            return awayBackup;
        }

        public List<Long> getAwayFirstLineup() {
            return awayFirstLineup;
        }

        public float getAwayMarkValue() {
            return awayMarkValue;
        }

        public List<Long> getHomeBackup() {
            return homeBackup;
        }

        public List<Long> getHomeFirstLineup() {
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

        public MatchIntelBean.PlayerListBean getPlayer() {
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

        /**
         * Holds two lists of InjureTeamBean, one for away and one for home; either list stays null
         * when absent.
         */
        public static class InjuryBean {

            private List<MatchIntelBean.InjuryBean.InjureTeamBean> away;
            private List<MatchIntelBean.InjuryBean.InjureTeamBean> home;

            public List<MatchIntelBean.InjuryBean.InjureTeamBean> getAway() {
                return away;
            }

            public List<MatchIntelBean.InjuryBean.InjureTeamBean> getHome() {
                return home;
            }

            /**
             * area, joinConclusion and playerId are all plain Strings, shown as given.
             */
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

        /**
         * Holds four lists, split by side and by good or bad. Each item carries only a content
         * string, so one renderer can serve all four.
         */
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

        /**
         * Each side is a Map from String to PlayerBean. Lookups go by key, and iteration order
         * depends on the Map implementation the parser supplies.
         */
        public static class PlayerListBean {

            private Map<String, MatchIntelBean.PlayerListBean.PlayerBean> away;
            private Map<String, MatchIntelBean.PlayerListBean.PlayerBean> home;

            public Map<String, MatchIntelBean.PlayerListBean.PlayerBean> getAway() {
                return away;
            }

            public Map<String, MatchIntelBean.PlayerListBean.PlayerBean> getHome() {
                return home;
            }

            /**
             * Every field is a String, num and markValue included, so numeric sorting or sums need
             * parsing first.
             */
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

        /**
         * Holds one PlayerStatMaxBean for each side, both of the same shape.
         */
        public static class PlayerTeamStatMaxBean {

            private MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean away;
            private MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean home;

            public MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean getAway() {
                return away;
            }

            public MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean getHome() {
                return home;
            }

            /**
             * Holds five stat categories, each a StatMaxBean of the same shape, so one rendering
             * routine can loop over them.
             */
            public static class PlayerStatMaxBean {

                private MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean assist;
                private MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean block;
                private MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean point;
                private MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean rebound;
                private MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean steal;

                public MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean getAssist() {
                    return assist;
                }

                public MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean getBlock() {
                    return block;
                }

                public MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean getPoint() {
                    return point;
                }

                public MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean getRebound() {
                    return rebound;
                }

                public MatchIntelBean.PlayerTeamStatMaxBean.PlayerStatMaxBean.StatMaxBean getSteal() {
                    return steal;
                }

                /**
                 * data, markValue and playerId are all Strings; a category missing from the data
                 * leaves its StatMaxBean null.
                 */
                public static class StatMaxBean {

                    private String data;
                    private String markValue;
                    private String playerId;

                    public String getData() {
                        return data;
                    }

                    public String getMarkValue() {
                        return markValue;
                    }

                    public String getPlayerId() {
                        return playerId;
                    }
                }
            }
        }

        /**
         * All five fields are Strings, shown as given; nothing here parses or checks them.
         */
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

        /**
         * Holds seven categories, each a StatisticBean with both sides' values in one object,
         * unlike the home and away pairs used elsewhere in this type.
         */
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

            /**
             * Keeps two double values, aData and hData, two int ranks, aRank and hRank, and a type
             * String. A missing number parses as 0 or 0.0, not null.
             */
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

                /**
                 * setType is the only setter in the whole tree. It changes just this
                 * StatisticBean, so the same text set on several categories must be set on each
                 * one.
                 */
                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }

    /**
     * Holds five string lists: teamStyle and four strength levels. Each list stays null unless the
     * data supplies it.
     */
    public static class StyleBean {

        private List<String> strong;
        private List<String> teamStyle;
        private List<String> veryStrong;
        private List<String> veryWeak;
        private List<String> weak;

        public List<String> getStrong() {
            return strong;
        }

        public List<String> getTeamStyle() {
            return teamStyle;
        }

        public List<String> getVeryStrong() {
            return veryStrong;
        }

        public List<String> getVeryWeak() {
            return veryWeak;
        }

        public List<String> getWeak() {
            return weak;
        }
    }
}
