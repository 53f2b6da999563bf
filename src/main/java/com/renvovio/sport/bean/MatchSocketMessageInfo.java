/*
 * Represents one pushed match update: a message type code, the match id, status and side codes,
 * the current count and both scores as text, and a show flag.
 */
package com.renvovio.sport.bean;

/**
 * 比赛推送的 WebSocket 消息：比分、状态等变化。
 */
public class MatchSocketMessageInfo {
    private int type;
    /**
     * A long, so ids beyond the int range are kept exactly.
     */
    private long matchId;
    private int status;
    private int hostGuest;
    private String currentCount;
    private String hostScore;
    private String guestScore;
    private int isShow;

    public int getType() {
        return type;
    }

    public long getMatchId() {
        return matchId;
    }

    public int getStatus() {
        return status;
    }

    public int getHostGuest() {
        return hostGuest;
    }

    public String getCurrentCount() {
        return currentCount;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public int getIsShow() {
        return isShow;
    }
}
