package com.renvovio.sport.bean;

public class BasketballBigSmallBean {

    private CharSequence fixedodds;
    private String h;
    private String l;

    public CharSequence getFixedodds() {
        return fixedodds;
    }

    public String getH() {
        return h;
    }

    public String getL() {
        return l;
    }
}
