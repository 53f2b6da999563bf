/*
 * Pairs a company id with its name, set once in the constructor and readable only through getters.
 * The values are never changed after construction.
 */
package com.renvovio.sport.bean;

public class BasketballMatchDetailIndexCompanyBean {

    private String companyId;
    private String companyName;

    public BasketballMatchDetailIndexCompanyBean(String companyId, String companyName) {
        this.companyId = companyId;
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
