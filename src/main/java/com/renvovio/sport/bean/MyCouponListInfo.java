/*
 * Lists a user's coupons, each with a type code, a count and a coupon id. All three are numeric
 * fields with no setters, so unset values read as 0.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 接口 /my/order/coupon/list/、/my/coupon/list/ 返回的数据。
 */
public class MyCouponListInfo {
    private List<UserCouponListBean> userCouponList;

    public List<UserCouponListBean> getUserCouponList() {
        return userCouponList;
    }

    public static class UserCouponListBean {
        private int couponType;
        private int num;
        private long userCouponId;

        public int getCouponType() {
            return couponType;
        }

        public int getNum() {
            return num;
        }

        public long getUserCouponId() {
            return userCouponId;
        }
    }
}
