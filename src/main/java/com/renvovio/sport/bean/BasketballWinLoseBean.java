/*
 * Three String values, a, fixedodds and h, exposed through getters only; nothing here parses them.
 */
package com.renvovio.sport.bean;

public class BasketballWinLoseBean {

    private String a;
    private String fixedodds;
    private String h;

    public String getA() {
        return a;
    }

    public String getFixedodds() {
        return fixedodds;
    }

    public String getH() {
        return h;
    }
}
