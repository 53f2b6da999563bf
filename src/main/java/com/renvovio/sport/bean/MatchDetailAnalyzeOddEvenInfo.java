package com.renvovio.sport.bean;

/**
 * 接口 /match/oddOrEven/ 返回的数据。
 */
public class MatchDetailAnalyzeOddEvenInfo {
}
