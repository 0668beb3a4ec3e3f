package com.torrotia.entity;

/**
 * 云端接口的统一返回格式 {"status", "result", "error":{"code","message"}}。
 * result is null whenever the call failed; error then says why.
 */
public class BaseEntity<T> {
    private String status;
    private T result;
    private ErrorEntity error;

    public String getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    public ErrorEntity getError() {
        return error;
    }
}
