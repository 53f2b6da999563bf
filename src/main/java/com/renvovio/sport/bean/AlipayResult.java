package com.renvovio.sport.bean;

public class AlipayResult {

    private String result;
    private String resultStatus;

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
