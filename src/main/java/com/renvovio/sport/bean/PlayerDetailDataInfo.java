/*
 * Holds one league-and-season row of a player's statistics: appearances, playing time, goals,
 * assists, shots, key passes and yellow and red cards. The counts are ints, so any count that is
 * never set reads 0.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /player/tech/ 返回的数据。
 */
public class PlayerDetailDataInfo {

    private String leagueName;
    private String season;
    private int appearances;
    /**
     * playingTime has no unit in the code, so convert it only where its unit is known.
     */
    private int playingTime;
    private int goals;
    private int assist;
    private int shots;
    private int keyPass;
    private int yellow;
    private int red;

    public String getLeagueName() {
        return leagueName;
    }

    public String getSeason() {
        return season;
    }

    public int getAppearances() {
        return appearances;
    }

    public int getPlayingTime() {
        return playingTime;
    }

    public int getGoals() {
        return goals;
    }

    public int getAssist() {
        return assist;
    }

    public int getShots() {
        return shots;
    }

    public int getKeyPass() {
        return keyPass;
    }

    public int getYellow() {
        return yellow;
    }

    public int getRed() {
        return red;
    }
}
