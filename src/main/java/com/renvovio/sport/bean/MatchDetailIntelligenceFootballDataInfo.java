package com.renvovio.sport.bean;

/**
 * 接口 /match/app/data/lottery/ 返回的数据。
 */
public class MatchDetailIntelligenceFootballDataInfo {
}
