/*
 * Token refresh reply: the HttpResult fields plus the new token string.
 */
package com.soltebex.txutils.network.model;

/**
 * token 刷新结果
 */
public class TokenResult extends HttpResult {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
