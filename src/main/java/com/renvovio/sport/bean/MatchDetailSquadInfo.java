/*
 * Nests a squad item type inside a lineup type inside an otherwise empty class. Each item holds a
 * flag, a name, a number and a price, all as strings.
 */
package com.renvovio.sport.bean;

/**
 * 接口 /match/lineup/ 返回的数据。
 */
public class MatchDetailSquadInfo {
    public static class FirstLineupBean {
        public static class SquadItemBean {
            private String flag;
            private String name;
            private String number;
            private String price;

            public String getFlag() {
                return flag;
            }

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
