package com.renvovio.sport.bean;

/**
 * 勾选购物车商品的请求体。
 */
public class MallShoppingCarCheckParams {
}
