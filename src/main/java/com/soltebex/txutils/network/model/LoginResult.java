/*
 * Login reply that adds an auth object carrying the token. It extends the raw HttpResult, so
 * getData returns Object.
 */
package com.soltebex.txutils.network.model;

/**
 * 登录结果，auth 中带 token
 */
public class LoginResult extends HttpResult {

    private AuthBean auth;

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    public static class AuthBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
