package com.zalveno.shlyy.personal;

import com.google.gson.JsonObject;
import com.soltebex.txutils.SessionManager;

import standin.StandInServer;

/**
 * Logs the test user (the stand-in's account "lina2016") in the way LoginActivity stores a login: the user's JSON and
 * a token, which the server's "users" table holds too, given now.
 */
public final class Session {

    public static final String ACCOUNT = "lina2016";

    private Session() {
    }

    public static void logIn(StandInServer server) {
        logIn(server, ACCOUNT);
    }

    /** Logs in the stand-in's account with this user name, as above. */
    public static void logIn(StandInServer server, String userName) {
        for (JsonObject account : server.table("users")) {
            if (userName.equals(account.get("user_name").getAsString())) {
                account.addProperty("token", "token-" + userName);
                account.addProperty("token_time", System.currentTimeMillis());
                JsonObject user = account.deepCopy();
                user.remove("password");
                user.remove("token");
                user.remove("token_time");
                SessionManager.getInstance().setUserJson(user.toString());
                SessionManager.getInstance().setToken("token-" + userName);
            }
        }
    }

    public static void logOut() {
        SessionManager.getInstance().setUserJson("");
        SessionManager.getInstance().setToken("");
    }
}
