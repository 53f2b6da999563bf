/*
 * Generic wrapper that pairs a numeric code and a message with a data payload whose type T is
 * chosen for each endpoint.
 */
package com.renvovio.sport.common;

/**
 * 接口返回的统一格式: {"code":0,"message":"...","data":{...}}
 */
public class BaseRespModel<T> {
    private long code;
    private String message;
    private T data;

    public long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
