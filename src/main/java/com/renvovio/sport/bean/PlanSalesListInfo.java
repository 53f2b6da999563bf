package com.renvovio.sport.bean;

/**
 * 接口 /plan/order/list/ 返回的数据。
 */
public class PlanSalesListInfo {
}
