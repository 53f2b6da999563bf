package com.renvovio.sport.bean;

/**
 * 接口 /match/same/port/ 返回的数据。
 */
public class MatchAnalyzeHistoryHandicapInfo {
}
