package com.renvovio.sport.bean;

import java.util.List;

public class DiscoverHeadlineInfo {

    private List<HeadlineListBean> headlineList;

    public List<HeadlineListBean> getHeadlineList() {
        return headlineList;
    }

    public static class HeadlineListBean {

        private String id;
        private String type;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
