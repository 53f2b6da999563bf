package com.renvovio.sport.bean;

/**
 * 加入购物车的请求体。
 */
public class MallAddToShoppingCarParams {
}
