package com.renvovio.sport.bean;

public class DataFootballSearchMessageBean {

    private int type;

    public int getType() {
        return type;
    }
}
