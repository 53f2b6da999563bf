package com.renvovio.sport.bean;

/**
 * 接口 /plan/lottery/matches/ 返回的数据。
 */
public class PublishPlanMatchInfo {
}
