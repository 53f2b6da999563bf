package com.renvovio.sport.bean;

/**
 * 用户支付：接口 /order/pay/ 返回的数据。
 */
public class OrderPayInfo {
}
