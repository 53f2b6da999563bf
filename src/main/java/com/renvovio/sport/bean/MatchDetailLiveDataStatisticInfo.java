package com.renvovio.sport.bean;

/**
 * 接口 /match/live/table/ 返回的数据。
 */
public class MatchDetailLiveDataStatisticInfo {
}
