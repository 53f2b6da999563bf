/*
 * Read-only list of tags under a category, each tag being an id and a name.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取多级分类：接口 /categories/{categoryId}/tags 返回的数据。
 */
public class MallTagsListInfo {
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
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
