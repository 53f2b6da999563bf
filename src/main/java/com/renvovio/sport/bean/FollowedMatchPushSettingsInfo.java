/*
 * Holds seven int settings, one for each named match event such as goal, start, red and corner,
 * set and read through plain accessors. No constants or checks limit the values. Each one is
 * whatever integer was last set, or 0 if it was never set.
 */
package com.renvovio.sport.bean;

public class FollowedMatchPushSettingsInfo {

    /**
     * An int rather than a boolean, so any integer can be stored here and in each field below; the
     * class defines no named values.
     */
    private int goal;
    private int start;
    private int red;
    private int corner;
    private int before;
    private int yellow;
    private int finished;

    public int getGoal() {
        return goal;
    }

    public int getStart() {
        return start;
    }

    public int getRed() {
        return red;
    }

    public int getCorner() {
        return corner;
    }

    public int getBefore() {
        return before;
    }

    public int getYellow() {
        return yellow;
    }

    public int getFinished() {
        return finished;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setBefore(int before) {
        this.before = before;
    }

    public void setYellow(int yellow) {
        this.yellow = yellow;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
