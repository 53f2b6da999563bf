package com.renvovio.sport.bean;

/**
 * 接口 /match/index/ 返回的数据。
 */
public class MatchAnalyzeBeforeIndexInfo {
}
