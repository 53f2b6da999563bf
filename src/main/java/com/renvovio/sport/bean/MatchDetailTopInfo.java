/*
 * A flat record whose seven string fields are read only through getters, with no setters or
 * constructor.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /match/live/top/ 返回的数据：比赛详情页顶部的联赛、时间、双方与比分。
 */
public class MatchDetailTopInfo {
    private String leagueName;
    private String matchTime;
    private String statusName;
    private String hostName;
    private String guestName;
    /**
     * Scores are strings, not ints, so arithmetic or comparison needs parsing first, and an unset
     * score reads as null rather than 0.
     */
    private String hostScore;
    private String guestScore;

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }
}
