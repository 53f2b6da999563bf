/*
 * Holds a balance as a string and a list of recharge options, each with an amount and a selected
 * flag.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 访问权限获取：接口 /pay/view/info/ 返回的数据。
 */
public class PayViewInfo {
    private String gallopAmount;
    private List<RechageTypeListBean> rechageTypeList;

    public String getGallopAmount() {
        return gallopAmount;
    }

    public List<RechageTypeListBean> getRechageTypeList() {
        return rechageTypeList;
    }

    public static class RechageTypeListBean {
        /**
         * The flag can be changed through its setter, so a selection is stored on the option
         * objects themselves.
         */
        private boolean selected;
        private double payMoney;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public double getPayMoney() {
            return payMoney;
        }
    }
}
