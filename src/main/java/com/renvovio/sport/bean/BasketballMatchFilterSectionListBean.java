package com.renvovio.sport.bean;

public class BasketballMatchFilterSectionListBean {

    public String t;
    public String header;
}
