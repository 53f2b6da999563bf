/*
 * Holds a list of news items, each with an id, an int text type, a text format string, a title, a
 * picture, a release time and a url, all read-only.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class DiscoverNewsInfo {

    private List<DiscoverNewsInfo.NewsListBean> newsList;

    public List<DiscoverNewsInfo.NewsListBean> getNewsList() {
        return newsList;
    }

    public static class NewsListBean {

        private String textFormat;
        /**
         * textId is a long, so ids above 2147483647 fit, while textType is a plain int code.
         */
        private long textId;
        private int textType;
        private String url;
        private String title;
        private String pic;
        private String releaseTime;

        public String getTextFormat() {
            return textFormat;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public long getTextId() {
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
