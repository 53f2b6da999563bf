/*
 * The outer class has no fields. Its nested type pairs a total stored as a string with a list of
 * Integer values.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /match/ball/distribute/ 返回的数据。
 */
public class MatchDetailGoalTimeDistributionInfo {
    public static class DistributeBean {
        private String total;
        /**
         * Elements are boxed Integer values, so a null element throws NullPointerException when
         * unboxed to int.
         */
        private List<Integer> array;

        public String getTotal() {
            return total;
        }

        public List<Integer> getArray() {
            return array;
        }
    }
}
