/*
 * Read-only list of shop categories, each category being an id and a name.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /categories 返回的数据。
 */
public class MallCategoryListInfo {
    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {
        /**
         * This is 0 whenever nothing assigns it.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
