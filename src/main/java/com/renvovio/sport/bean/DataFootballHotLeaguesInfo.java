package com.renvovio.sport.bean;

import java.util.List;

public class DataFootballHotLeaguesInfo {

    private List<Object> hotLeagues;

    public List<Object> getHotLeagues() {
        return hotLeagues;
    }

    public static class HotLeaguesBean {

        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
