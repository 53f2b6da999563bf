package com.renvovio.sport.bean;

public class DateTitleBean {

    private String date;
    private String title;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
