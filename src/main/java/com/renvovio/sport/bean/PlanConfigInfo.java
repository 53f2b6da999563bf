package com.renvovio.sport.bean;

/**
 * 获取计划基础配置：接口 /plan/new/pre/ 返回的数据。
 */
public class PlanConfigInfo {
}
