package com.zalveno.shlyy.common.utils;

import com.google.gson.Gson;

/**
 * Turns the logged-in user into the JSON that SessionManager stores.
 */
public class UserJsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object user) {
        return gson.toJson(user);
    }
}
