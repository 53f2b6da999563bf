/*
 * The headline list is typed as Object, so reading an entry's fields needs a cast or a type check;
 * HeadlineListBean declares an id, a type and a title.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class DiscoverHeadlineInfo {

    private List<Object> headlineList;

    public List<Object> getHeadlineList() {
        return headlineList;
    }

    public static class HeadlineListBean {

        private int id;
        private int type;
        private String title;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
