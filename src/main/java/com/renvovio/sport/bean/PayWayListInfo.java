/*
 * Describes one payment method with a status code, a type code, a name and a selected flag.
 */
package com.renvovio.sport.bean;

/**
 * 获取支付方式列表：接口 /pay/way/list/ 返回的数据。
 */
public class PayWayListInfo {
    private int andStatus;
    /**
     * This is the only field with a setter, so choosing a method changes this object.
     */
    private boolean selected;
    private int payType;
    private String payName;

    public int getAndStatus() {
        return andStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayName() {
        return payName;
    }
}
