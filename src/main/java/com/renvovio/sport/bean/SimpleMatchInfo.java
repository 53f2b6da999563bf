/*
 * Holds the brief match data shown in a plan list: the league short name, the team names, the
 * scores and the match time.
 */
package com.renvovio.sport.bean;

/**
 * 方案列表里展示的比赛简要信息，由方案的 matchInfo JSON 解析而来。
 */
public class SimpleMatchInfo {
    private String leagueShortName;
    /**
     * hostScore is an int but awayScore is a String, so the two scores must be read differently; a
     * home score that is never set reads 0.
     */
    private int hostScore;
    private String hostName;
    private String awayScore;
    private String awayName;
    private String matchTime;

    public String getLeagueShortName() {
        return leagueShortName;
    }

    public int getHostScore() {
        return hostScore;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getMatchTime() {
        return matchTime;
    }
}
