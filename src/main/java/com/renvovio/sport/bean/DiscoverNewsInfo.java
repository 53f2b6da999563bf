package com.renvovio.sport.bean;

import java.util.List;

public class DiscoverNewsInfo {

    private List<NewsListBean> newsList;

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public static class NewsListBean {

        private String textFormat;
        private String textId;
        private int textType;
        private String url;

        public String getTextFormat() {
            return textFormat;
        }

        public String getTextId() {
            return textId;
        }

        public int getTextType() {
            return textType;
        }

        public String getUrl() {
            return url;
        }
    }
}
