package com.renvovio.sport.bean;

/**
 * 接口 /match/intelligence/ 返回的数据。
 */
public class MatchDetailIntelligenceInfo {
}
