package com.renvovio.sport.bean;

/**
 * 发布方案的请求体。
 */
public class PlanCreateParam {
}
