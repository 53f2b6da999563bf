/*
 * A request body with public fields set directly: price and matchIds are strings, and
 * recommendType and commentPermission are ints.
 */
package com.renvovio.sport.bean;

/**
 * 发布方案的请求体。
 */
public class PlanCreateParam {
    public String matchIds;
    public String title;
    public String content;
    public String declaration;
    public String price;
    public int recommendType;
    public int commentPermission;
}
