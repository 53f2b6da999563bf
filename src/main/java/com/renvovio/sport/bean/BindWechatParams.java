/*
 * Request body whose only field, code, is set through setCode.
 */
package com.renvovio.sport.bean;

public class BindWechatParams {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
