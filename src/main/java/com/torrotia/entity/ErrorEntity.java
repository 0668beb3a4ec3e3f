package com.torrotia.entity;

/**
 * 接口错误信息。code 1000 means the phone number is already registered.
 */
public class ErrorEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
