/*
 * Keeps the login token and current user in memory, backed by SharedPrefUtils under "key_token"
 * and "key_user". Getters fill the memory copy from storage on first use, and setters write both,
 * storing the user as JSON. The singleton reads TxCore's context when it is first created, so
 * TxCore must be initialised beforehand.
 */
package com.soltebex.txutils;

import android.text.TextUtils;

import com.soltebex.txutils.network.model.TxUser;
import com.soltebex.txutils.util.JsonUtils;
import com.soltebex.txutils.util.SharedPrefUtils;

public class SessionManager {

    private static volatile SessionManager instance;
    private static TxUser currentUser;

    private SharedPrefUtils storage;
    private String token;

    protected SessionManager() {
        storage = new SharedPrefUtils(TxCore.getInstance().getContext());
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        // An empty cached token, including one set to "", makes every call re-read storage.
        if (TextUtils.isEmpty(token)) {
            token = (String) storage.get("key_token", "");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        storage.put("key_token", token);
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public TxUser getUser() {
        if (currentUser == null) {
            String json = (String) storage.get("key_user", "");
            currentUser = JsonUtils.fromJson(json, TxUser.class);
        }
        return currentUser;
    }

    /**
     * Always re-parses storage and replaces the shared cached user with an instance of clazz, so
     * later getUser() calls return that subclass object.
     */
    public <T extends TxUser> T getUser(Class<T> clazz) {
        String json = (String) storage.get("key_user", "");
        currentUser = JsonUtils.fromJson(json, clazz);
        return (T) currentUser;
    }

    public void setUser(TxUser user) {
        currentUser = user;
        storage.put("key_user", JsonUtils.toJson(user));
    }

    public void setUserJson(String json) {
        // Clearing the cache makes the next getUser() parse this JSON instead of returning the
        // older object.
        currentUser = null;
        storage.put("key_user", json);
    }

    public void updateUser(TxUser user) {
        setUser(user);
    }
}
