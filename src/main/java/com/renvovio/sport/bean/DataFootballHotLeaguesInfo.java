package com.renvovio.sport.bean;

import java.util.List;

public class DataFootballHotLeaguesInfo {

    private List<HotLeaguesBean> hotLeagues;

    public List<HotLeaguesBean> getHotLeagues() {
        return hotLeagues;
    }

    public static class HotLeaguesBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
