package com.renvovio.sport.bean;

import java.util.List;

public class HotExpertInfo {

    private List<DoyenListBean> doyenList;

    public List<DoyenListBean> getDoyenList() {
        return doyenList;
    }

    public static class DoyenListBean {

        private String expertId;

        public String getExpertId() {
            return expertId;
        }
    }
}
