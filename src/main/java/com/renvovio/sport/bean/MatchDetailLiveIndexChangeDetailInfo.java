/*
 * Describes one in-play odds change: the match minute and the score as text, and three odds values
 * as strings, each paired with an integer change flag. It also carries an odds type code and the
 * change time.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /match/odds/running/ 返回的数据。
 */
public class MatchDetailLiveIndexChangeDetailInfo {
    private String matchMin;
    private String score;
    /**
     * changeOdds1 to changeOdds3 pair by number with odds1 to odds3, and the getters keep that
     * numbering, so reordering one set means reordering the other.
     */
    private int changeOdds1;
    private int changeOdds2;
    private int changeOdds3;
    private int runningOddsType;
    private String odds1;
    private String odds2;
    private String odds3;
    private String changeTime;

    public String getMatchMin() {
        return matchMin;
    }

    public String getScore() {
        return score;
    }

    public int getChangeOdds1() {
        return changeOdds1;
    }

    public int getChangeOdds2() {
        return changeOdds2;
    }

    public int getChangeOdds3() {
        return changeOdds3;
    }

    public int getRunningOddsType() {
        return runningOddsType;
    }

    public String getOdds1() {
        return odds1;
    }

    public String getOdds2() {
        return odds2;
    }

    public String getOdds3() {
        return odds3;
    }

    public String getChangeTime() {
        return changeTime;
    }
}
