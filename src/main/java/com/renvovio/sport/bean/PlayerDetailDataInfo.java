package com.renvovio.sport.bean;

/**
 * 接口 /player/tech/ 返回的数据。
 */
public class PlayerDetailDataInfo {
}
