package com.renvovio.sport.bean;

/**
 * 接口 /match/team/integral/ 返回的数据。
 */
public class MatchAnalyzeIntegralInfo {
}
