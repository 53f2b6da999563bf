package com.renvovio.sport.bean;

/**
 * 订单详情有变化时发出的 EventBus 消息，各订单列表收到后刷新。
 */
public class MallOrderDetailChangeMessageBean {
}
