package com.renvovio.sport.bean;

/**
 * 比赛类型切换的 EventBus 消息。
 */
public class MatchTypeChangeMessageBean {
}
