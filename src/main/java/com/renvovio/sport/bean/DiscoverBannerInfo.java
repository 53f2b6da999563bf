package com.renvovio.sport.bean;

import java.util.List;

public class DiscoverBannerInfo {

    private List<Object> bannerList;

    public List<Object> getBannerList() {
        return bannerList;
    }

    public static class BannerListBean {
    }
}
