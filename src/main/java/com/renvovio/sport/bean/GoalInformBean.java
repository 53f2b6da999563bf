/*
 * Holds the details of one goal notice: both side names and scores, a goal time, long ids for the
 * match and the message, and int flags such as isShow, shake and sound. Values are plain fields
 * set and read through accessors. Nothing checks that the scores or the time are non-negative.
 */
package com.renvovio.sport.bean;

public class GoalInformBean {

    /**
     * An int with no unit fixed here; the class stores whatever value is set.
     */
    private int goalTime;
    private String guestName;
    private int guestScore;
    /**
     * An int rather than a boolean or enum, so the class leaves the allowed values, like those of
     * isShow, shake and sound, to callers.
     */
    private int hostGuest;
    private String hostName;
    private int hostScore;
    private int isShow;
    /**
     * Both ids are long, so they can hold values beyond the int range used by the other numeric
     * fields.
     */
    private long matchId;
    private long messageId;
    private int shake;
    private int sound;

    public int getGoalTime() {
        return goalTime;
    }

    public String getGuestName() {
        return guestName;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public int getHostGuest() {
        return hostGuest;
    }

    public String getHostName() {
        return hostName;
    }

    public int getHostScore() {
        return hostScore;
    }

    public int getIsShow() {
        return isShow;
    }

    public long getMatchId() {
        return matchId;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getShake() {
        return shake;
    }

    public int getSound() {
        return sound;
    }

    public void setGoalTime(int goalTime) {
        this.goalTime = goalTime;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setGuestScore(int guestScore) {
        this.guestScore = guestScore;
    }

    public void setHostGuest(int hostGuest) {
        this.hostGuest = hostGuest;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostScore(int hostScore) {
        this.hostScore = hostScore;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setShake(int shake) {
        this.shake = shake;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }
}
