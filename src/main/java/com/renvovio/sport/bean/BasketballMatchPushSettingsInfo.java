/*
 * Push settings for basketball matches as four ints with getters only; with no setters, each stays
 * 0 unless its field is filled directly.
 */
package com.renvovio.sport.bean;

public class BasketballMatchPushSettingsInfo {

    private int before;
    private int finished;
    private int half;
    private int start;

    public int getBefore() {
        return before;
    }

    public int getFinished() {
        return finished;
    }

    public int getHalf() {
        return half;
    }

    public int getStart() {
        return start;
    }
}
