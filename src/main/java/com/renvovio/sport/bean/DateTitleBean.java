/*
 * Pairs a title with a date string; the constructor takes the title first, then the date.
 */
package com.renvovio.sport.bean;

public class DateTitleBean {

    private String date;
    private String title;

    public DateTitleBean(String title, String date) {
        this.title = title;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
