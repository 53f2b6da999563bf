/*
 * Takes two entries, resultStatus and result, from a raw string map. Every other key is ignored.
 * Either field stays null when its key is absent, and both stay null when the map is null.
 */
package com.renvovio.sport.bean;

import java.util.Map;

/**
 * 支付宝 SDK 同步返回的结果：payV2 返回的 Map 中 resultStatus、result 两项。
 */
public class AlipayResult {

    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys must match exactly and case-sensitively, and a null value for a key leaves that
        // field null.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
