/*
 * Immutable pair of a tab number and a count, set only in the constructor.
 */
package com.renvovio.sport.bean;

/**
 * 订单列表页签数量的 EventBus 消息：type 为页签序号（1 待付款、2 待发货、3 已发货），count 为该页签的订单数。
 */
public class MallOrderListTabCountMessageBean {
    private int type;
    private int count;

    /**
     * Nothing checks type here, so values outside the tabs listed above are kept as given.
     */
    public MallOrderListTabCountMessageBean(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
