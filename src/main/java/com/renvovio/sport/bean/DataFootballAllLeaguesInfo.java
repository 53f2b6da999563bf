/*
 * Holds all football leagues as a three-level tree in which areas contain countries and countries
 * contain leagues. Reaching a league name means walking footballAreas, then each area's countries,
 * then each country's footballLeagues. Any list on that path is null if never filled, so each
 * level needs its own null check.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class DataFootballAllLeaguesInfo {

    private List<FootballAreasBean> footballAreas;

    public List<FootballAreasBean> getFootballAreas() {
        return footballAreas;
    }

    public static class FootballAreasBean {

        /**
         * areaId is an int defaulting to 0; below this level, countries carry only a name, and
         * only leagues carry an id.
         */
        private int areaId;
        private List<FootballAreasBean.CountriesBean> countries;
        private String name;

        public int getAreaId() {
            return areaId;
        }

        public List<FootballAreasBean.CountriesBean> getCountries() {
            return countries;
        }

        public String getName() {
            return name;
        }

        public static class CountriesBean {

            private List<FootballAreasBean.CountriesBean.FootballLeaguesBean> footballLeagues;
            private String name;

            public List<FootballAreasBean.CountriesBean.FootballLeaguesBean> getFootballLeagues() {
                return footballLeagues;
            }

            public String getName() {
                return name;
            }

            public static class FootballLeaguesBean {

                private int id;

                public int getId() {
                    return id;
                }

                /**
                 * 联赛名，国家的联赛列表弹框里显示
                 */
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
