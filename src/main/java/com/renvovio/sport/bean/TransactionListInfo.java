/*
 * Holds an account's transaction history as a list of entries, each with a title, an amount and a
 * creation time, all kept as text.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取账户交易明细：接口 /user/account/list/ 返回的数据。
 */
public class TransactionListInfo {
    private List<MyAccountListBean> myAccountList;

    public List<MyAccountListBean> getMyAccountList() {
        return myAccountList;
    }

    public static class MyAccountListBean {
        private String title;
        /**
         * amount is a String, so any sign or money format arrives unchanged.
         */
        private String amount;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
