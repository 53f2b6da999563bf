/*
 * Holds basketball standings as a list of named tables, each with its own rows of team results.
 * BasketballLeagueIntegralListSectionBean in the same package can wrap a table name as a header or
 * a RowsBean as a team row.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class BasketballLeagueIntegralInfo {

    private List<TablesBean> tables;

    public List<TablesBean> getTables() {
        return tables;
    }

    public static class TablesBean {

        private String name;
        /**
         * A table's rows stay null if the data has none, so iterate only after a null check.
         */
        private List<TablesBean.RowsBean> rows;

        public String getName() {
            return name;
        }

        public List<TablesBean.RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * position, won and lost are ints, while winRate and gamesBack are Strings taken as
             * given; nothing here derives a rate from won and lost.
             */
            private int position;
            private String teamName;
            private String teamLogo;
            private int won;
            private int lost;
            private String winRate;
            private String gamesBack;

            public int getPosition() {
                return position;
            }

            public String getTeamName() {
                return teamName;
            }

            /**
             * The logo is a String passed on as it is; it is not checked here.
             */
            public String getTeamLogo() {
                return teamLogo;
            }

            public int getWon() {
                return won;
            }

            public int getLost() {
                return lost;
            }

            public String getWinRate() {
                return winRate;
            }

            public String getGamesBack() {
                return gamesBack;
            }
        }
    }
}
