/*
 * Holds three notification setting codes as ints. With no setters, they keep the values they were
 * filled with.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /goal/acquire/settings/ 返回的数据。
 */
public class MatchNoticeSettingInfo {
    private int sound;
    private int shake;
    private int showRange;

    public int getSound() {
        return sound;
    }

    public int getShake() {
        return shake;
    }

    public int getShowRange() {
        return showRange;
    }
}
