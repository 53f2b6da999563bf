package com.renvovio.sport.bean;

/**
 * 接口 /match/bigOrSmall/ 返回的数据。
 */
public class MatchDetailAnalyzeBigSmallBallInfo {
}
