package com.renvovio.sport.bean;

/**
 * 接口 /match/odds/chart/ 返回的数据。
 */
public class MatchDetailIndexChartInfo {
}
