/*
 * Immutable message carrying one int tab value fixed by the constructor.
 */
package com.renvovio.sport.bean;

public class ChangeMatchTabMessageInfo {

    private int tab;

    public ChangeMatchTabMessageInfo(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
