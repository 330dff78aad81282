package com.zalveno.shlyy.main.model;

import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.network.model.LoginResult;

/**
 * Answer to user/login: the user and the auth token beside the usual result fields.
 */
public class LoginBean extends HttpResult {

    private User user;
    private LoginResult.AuthBean auth;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public LoginResult.AuthBean getAuth() {
        return auth;
    }

    public void setAuth(LoginResult.AuthBean auth) {
        this.auth = auth;
    }
}
