package com.renvovio.sport.bean;

/**
 * 接口 /match/live/top/ 返回的数据。
 */
public class MatchDetailTopInfo {
}
