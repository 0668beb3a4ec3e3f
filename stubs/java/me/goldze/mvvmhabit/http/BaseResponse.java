/*
 * Stand-in for MVVMHabit's BaseResponse (me.goldze.mvvmhabit), written for this project from how
 * its callers use it: the reply envelope type of the template API calls (only named as a type
 * argument in ApiService and the data sources).
 */
package me.goldze.mvvmhabit.http;

/**
 * Envelope {code, message, result} that Gson fills from a reply body.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;
}
