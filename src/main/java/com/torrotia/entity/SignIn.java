/*
 * Read-only holder for one username; no setter is declared.
 */
package com.torrotia.entity;

/**
 * 当前登录的账号
 */
public class SignIn {
    private String username;

    public String getUsername() {
        return username;
    }
}
