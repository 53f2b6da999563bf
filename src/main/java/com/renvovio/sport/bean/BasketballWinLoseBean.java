package com.renvovio.sport.bean;

public class BasketballWinLoseBean {

    private String a;
    private CharSequence fixedodds;
    private String h;

    public String getA() {
        return a;
    }

    public CharSequence getFixedodds() {
        return fixedodds;
    }

    public String getH() {
        return h;
    }
}
