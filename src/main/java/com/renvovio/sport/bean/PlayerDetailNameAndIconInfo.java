/*
 * Holds a player's name and photo, as returned for the title endpoint.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /player/title/ 返回的数据。
 */
public class PlayerDetailNameAndIconInfo {
    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
