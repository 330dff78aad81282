// Part of the stand-in for the AMap search SDK (com.amap.api.services), written for this project: the HTTP
// client the stand-in searches share. Not a class of the real SDK.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a search as GET {base url}{path}?{params} and reads the JSON answer into a result class
 * with Gson. The base url is {@link #DEFAULT_BASE_URL}.
 * <p>
 * Answer contract: HTTP 200 with a JSON object, the result itself (field names as in the result
 * classes). An "errcode" number other than 1000 in it marks a failed search: the listener gets that
 * code and a null result. Other failures give the listener a null result and
 * {@link AMapException#CODE_AMAP_SERVICE_RESPONSE_ERROR} (HTTP status not 2xx),
 * {@link AMapException#CODE_AMAP_CLIENT_ERROR_PROTOCOL} (not JSON of the expected shape) or
 * {@link AMapException#CODE_AMAP_CLIENT_NETWORK_EXCEPTION} (no connection). Listeners are called on
 * the main thread.
 */
public final class AMapServiceClient {

    public static final String DEFAULT_BASE_URL = "http://restapi.amap.example/v3/";

    public static final Gson GSON = new Gson();

    private static final String baseUrl = DEFAULT_BASE_URL;
    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ResultCallback<R> {
        /** @param result null unless code is {@link AMapException#CODE_AMAP_SUCCESS} */
        void onResult(R result, int code);
    }

    private AMapServiceClient() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Query parameters in order; null values are left out. */
    public static Map<String, String> params() {
        return new LinkedHashMap<>();
    }

    /** "longitude,latitude" of the point, or null. */
    public static String lngLat(LatLonPoint point) {
        return point == null ? null : point.toLngLat();
    }

    /** "lng,lat;lng,lat;..." of the points, or null when there are none. */
    public static String lngLats(List<LatLonPoint> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (LatLonPoint point : points) {
            if (builder.length() > 0) {
                builder.append(';');
            }
            builder.append(point.toLngLat());
        }
        return builder.toString();
    }

    public static <R> void get(String path, Map<String, String> params, final Class<R> type,
                               final ResultCallback<R> callback) {
        String base;
        synchronized (AMapServiceClient.class) {
            base = baseUrl;
        }
        HttpUrl parsed = HttpUrl.parse(base + path);
        if (parsed == null) {
            deliver(callback, null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            return;
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        deliver(callback, null, AMapException.CODE_AMAP_SERVICE_RESPONSE_ERROR);
                        return;
                    }
                    JsonElement json = new JsonParser().parse(response.body().string());
                    if (!json.isJsonObject()) {
                        deliver(callback, null, AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL);
                        return;
                    }
                    JsonObject object = json.getAsJsonObject();
                    if (object.has("errcode") && object.get("errcode").getAsInt() != AMapException.CODE_AMAP_SUCCESS) {
                        deliver(callback, null, object.get("errcode").getAsInt());
                        return;
                    }
                    deliver(callback, GSON.fromJson(object, type), AMapException.CODE_AMAP_SUCCESS);
                } catch (IOException e) {
                    deliver(callback, null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                } catch (RuntimeException e) {
                    deliver(callback, null, AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <R> void deliver(final ResultCallback<R> callback, final R result, final int code) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result, code);
            }
        });
    }
}
