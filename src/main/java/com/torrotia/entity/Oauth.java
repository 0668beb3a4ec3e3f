package com.torrotia.entity;

/**
 * 登录令牌。The token is sent as "Authorization: Bearer <token>" on the calls after login.
 */
public class Oauth {
    private String token;

    public String getToken() {
        return token;
    }
}
