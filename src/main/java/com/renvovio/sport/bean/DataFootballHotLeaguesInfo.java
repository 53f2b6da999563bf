/*
 * Holds a flat list of hot leagues, each with an int id, a logo and a name, none of which can be
 * changed through setters.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class DataFootballHotLeaguesInfo {

    private List<HotLeaguesBean> hotLeagues;

    public List<HotLeaguesBean> getHotLeagues() {
        return hotLeagues;
    }

    public static class HotLeaguesBean {

        private int id;
        private String logo;
        private String name;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
