package com.renvovio.sport.bean;

public class BasketballMatchDetailIndexCompanyBean {

    private String companyId;

    public String getCompanyId() {
        return companyId;
    }
}
