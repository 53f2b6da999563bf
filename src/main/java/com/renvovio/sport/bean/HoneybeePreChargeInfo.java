/*
 * Holds a params string and a long parentMerchantNo as plain fields; the params string is stored
 * as given, without parsing or checking.
 */
package com.renvovio.sport.bean;

public class HoneybeePreChargeInfo {

    private String params;
    private long parentMerchantNo;

    public String getParams() {
        return params;
    }

    public long getParentMerchantNo() {
        return parentMerchantNo;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParentMerchantNo(long parentMerchantNo) {
        this.parentMerchantNo = parentMerchantNo;
    }
}
