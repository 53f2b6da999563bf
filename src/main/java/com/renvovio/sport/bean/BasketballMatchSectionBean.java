package com.renvovio.sport.bean;

public class BasketballMatchSectionBean {

    public String isHeader;
    public String t;
}
