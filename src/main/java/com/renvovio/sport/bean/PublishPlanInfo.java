package com.renvovio.sport.bean;

/**
 * 发布专家计划：接口 /plan/create/ 返回的数据。
 */
public class PublishPlanInfo {
}
