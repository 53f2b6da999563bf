/*
 * All seven values, scores included, are Strings, so they are shown as text and need parsing for
 * any arithmetic. There are no setters, so only parsing fills them.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /basketball/match/detail/{id} 返回的数据：篮球比赛详情页顶部的赛事、时间、主客队与比分。
 */
public class BasketballMatchDetailInfo {
    private String eventName;
    private String matchTime;
    private String statusName;
    private String homeName;
    private String awayName;
    private String homeScore;
    private String awayScore;

    public String getEventName() {
        return eventName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
