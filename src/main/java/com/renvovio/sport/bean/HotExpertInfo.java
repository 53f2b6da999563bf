/*
 * Holds a list of hot experts, each given by a String id, a name and an avatar; getDoyenList
 * returns the list itself, or null if it was never filled.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class HotExpertInfo {

    private List<DoyenListBean> doyenList;

    public List<DoyenListBean> getDoyenList() {
        return doyenList;
    }

    public static class DoyenListBean {

        private String expertId;
        private String expertName;
        private String expertAvatar;

        public String getExpertId() {
            return expertId;
        }

        public String getExpertName() {
            return expertName;
        }

        public String getExpertAvatar() {
            return expertAvatar;
        }
    }
}
