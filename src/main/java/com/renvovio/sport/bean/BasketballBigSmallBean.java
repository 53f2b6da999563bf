/*
 * Holds three strings, fixedodds, h and l, which can only be read through getters.
 */
package com.renvovio.sport.bean;

public class BasketballBigSmallBean {

    private String fixedodds;
    private String h;
    private String l;

    public String getFixedodds() {
        return fixedodds;
    }

    public String getH() {
        return h;
    }

    public String getL() {
        return l;
    }
}
