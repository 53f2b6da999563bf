/*
 * Holds a team's basic profile (country, city, founding date, stadium, coach and an introduction),
 * all as text, so dates and names are shown as received.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /team/ 返回的数据。
 */
public class TeamDetailBasicInfo {

    private String country;
    private String city;
    private String foundingDate;
    private String stadium;
    private String coach;
    private String introduction;

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getFoundingDate() {
        return foundingDate;
    }

    public String getStadium() {
        return stadium;
    }

    public String getCoach() {
        return coach;
    }

    public String getIntroduction() {
        return introduction;
    }
}
