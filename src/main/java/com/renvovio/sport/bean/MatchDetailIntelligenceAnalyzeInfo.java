package com.renvovio.sport.bean;

/**
 * 接口 /match/app/intelligence/ 返回的数据。
 */
public class MatchDetailIntelligenceAnalyzeInfo {
}
