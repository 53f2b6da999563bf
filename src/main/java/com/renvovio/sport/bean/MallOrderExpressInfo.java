/*
 * Read-only delivery-tracking result: a tracking code, a com code, a state string and a list of
 * progress entries, each with a time.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 快递查询：接口 /mall/order/express/ 返回的数据。
 */
public class MallOrderExpressInfo {
    private String expressCode;
    private String com;
    private List<ContextBean> context;
    private String state;

    public String getExpressCode() {
        return expressCode;
    }

    public String getCom() {
        return com;
    }

    public List<ContextBean> getContext() {
        return context;
    }

    public String getState() {
        return state;
    }

    /**
     * One progress entry: a time string and its text. The list keeps entries in the order they
     * were added.
     */
    public static class ContextBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
