package com.renvovio.sport.bean;

import java.util.List;

public class HotExpertInfo {

    private List<Object> doyenList;

    public List<Object> getDoyenList() {
        return doyenList;
    }

    public static class DoyenListBean {

        private String expertId;

        public String getExpertId() {
            return expertId;
        }
    }
}
