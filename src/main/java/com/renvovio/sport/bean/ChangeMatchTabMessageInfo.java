package com.renvovio.sport.bean;

public class ChangeMatchTabMessageInfo {

    private String tab;

    public String getTab() {
        return tab;
    }
}
