/*
 * Holds only a list of price strings. With no initialiser, the getter returns null until the field
 * is set.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取计划基础配置：接口 /plan/new/pre/ 返回的数据。
 */
public class PlanConfigInfo {
    private List<String> prices;

    // 可选的方案售价（金币）
    public List<String> getPrices() {
        return prices;
    }
}
