package com.renvovio.sport.bean;

/**
 * 接口 /team/ 返回的数据。
 */
public class TeamDetailBasicInfo {
}
