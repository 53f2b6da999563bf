/*
 * All four values are Strings, so the odds keep their decimal form as received and must be parsed
 * before any arithmetic.
 */
package com.renvovio.sport.bean;

/**
 * 竞彩胜平负赔率：主胜 h、平 d、客胜 a 和是否固定赔率 fixedodds，由赔率 JSON 解析而来。
 */
public class WinLostBean {
    private String fixedodds;
    private String h;
    private String d;
    private String a;

    public String getFixedodds() {
        return fixedodds;
    }

    public String getH() {
        return h;
    }

    public String getD() {
        return d;
    }

    public String getA() {
        return a;
    }
}
