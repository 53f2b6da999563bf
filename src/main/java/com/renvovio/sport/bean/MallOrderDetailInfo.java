package com.renvovio.sport.bean;

/**
 * 订单详情：接口 /mall/orders/{orderId}/ 返回的数据。
 */
public class MallOrderDetailInfo {
}
