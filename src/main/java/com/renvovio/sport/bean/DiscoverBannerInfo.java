/*
 * Holds a list of banner entries whose type declares no fields.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class DiscoverBannerInfo {

    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public static class BannerListBean {
    }
}
