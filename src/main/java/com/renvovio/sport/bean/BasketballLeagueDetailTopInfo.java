/*
 * Holds read-only header data for a basketball league page: the event logo, the event name and an
 * int type.
 */
package com.renvovio.sport.bean;

public class BasketballLeagueDetailTopInfo {

    private String eventLogo;
    private String eventName;
    private int type;

    public String getEventLogo() {
        return eventLogo;
    }

    public String getEventName() {
        return eventName;
    }

    public int getType() {
        return type;
    }
}
