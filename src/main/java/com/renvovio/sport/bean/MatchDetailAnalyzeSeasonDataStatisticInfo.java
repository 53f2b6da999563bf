package com.renvovio.sport.bean;

/**
 * 接口 /match/seasonData/ 返回的数据。
 */
public class MatchDetailAnalyzeSeasonDataStatisticInfo {
}
