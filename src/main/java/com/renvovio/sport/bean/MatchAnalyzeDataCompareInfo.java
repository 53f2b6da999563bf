package com.renvovio.sport.bean;

/**
 * 接口 /match/record/compare/ 返回的数据。
 */
public class MatchAnalyzeDataCompareInfo {
}
