/*
 * One Gson instance serves every call. Both fromJson overloads print the stack trace of any parse
 * error and return null, so callers test for null rather than catch. The TypeToken overload
 * handles generic targets such as List<T>.
 */
package com.zalveno.shlyy.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonTool {
    private static Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, TypeToken<T> type) {
        T result = null;
        try {
            result = (T) gson.fromJson(json, type.getType());
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T result = null;
        try {
            result = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the parsers, this method catches nothing, so serialization errors reach the caller.
     */
    public static String toString(Object object) {
        String result = gson.toJson(object);
        return result;
    }
}
