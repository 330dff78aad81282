package com.zalveno.shlyy.personal.model;

import com.zalveno.shlyy.main.model.User;
import com.soltebex.txutils.network.model.HttpResult;

/**
 * Answer to user/modify; user holds the changed user data, or null when the server sends none.
 */
public class ChangeUserInfoResult extends HttpResult {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
