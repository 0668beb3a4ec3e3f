package com.torrotia.entity;

/**
 * 注册结果。The caller only checks that the result is present.
 */
public class Register {
    private String username;

    public String getUsername() {
        return username;
    }
}
