package com.renvovio.sport.bean;

/**
 * 修改购物车商品数量的请求体。
 */
public class MallShoppingCarChangeCountParams {
}
