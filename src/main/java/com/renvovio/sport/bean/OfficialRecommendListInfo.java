/*
 * Carries a list of banners. Each banner has a skip type code, a link, a text type and id, a
 * title, an image URL and a creation time.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /official/banners/、/injury/banners/、/activity/banners/ 返回的数据。
 */
public class OfficialRecommendListInfo {
    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public static class BannerListBean {
        /**
         * Several target fields sit side by side, with link as text and textType and textId as
         * numbers, and nothing here picks between them.
         */
        private int skipType;
        private String link;
        private int textType;
        private long textId;
        private String createTime;
        private String title;
        private String imgUrl;

        public int getSkipType() {
            return skipType;
        }

        public String getLink() {
            return link;
        }

        public int getTextType() {
            return textType;
        }

        public long getTextId() {
            return textId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
