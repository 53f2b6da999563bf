package com.renvovio.sport.bean;

import java.util.List;

public class DataFootballAllLeaguesInfo {

    private List<DataFootballAllLeaguesInfo.FootballAreasBean> footballAreas;

    public List<DataFootballAllLeaguesInfo.FootballAreasBean> getFootballAreas() {
        return footballAreas;
    }

    public static class FootballAreasBean {

        private int areaId;
        private List<Object> countries;
        private String name;

        public int getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }

        public List<Object> getCountries() {
            return countries;
        }

        public static class CountriesBean {

            private List<Object> footballLeagues;
            private String name;

            public List<Object> getFootballLeagues() {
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
