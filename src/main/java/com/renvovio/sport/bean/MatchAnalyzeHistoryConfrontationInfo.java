package com.renvovio.sport.bean;

/**
 * 接口 /match/history/confrontation/ 返回的数据。
 */
public class MatchAnalyzeHistoryConfrontationInfo {
}
