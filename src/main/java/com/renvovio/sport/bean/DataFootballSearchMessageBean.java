/*
 * Wraps one int type code, fixed at construction since no setter exists.
 */
package com.renvovio.sport.bean;

public class DataFootballSearchMessageBean {

    private int type;

    public DataFootballSearchMessageBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
