/*
 * Rebuilds every request as a POST whose form field json holds the encrypted JSON of its query
 * parameters, with the common fields app_type, hospital and token added. It then decrypts the
 * response body before passing it on. When a decrypted result reports an expired token, one thread
 * refreshes the token through UserApi and retries with the new one. Threads that find a refresh
 * already running retry with the token then stored in SessionManager, up to a fixed number of
 * rounds. The static refreshing flag is shared by all instances, while refreshCount belongs to one
 * instance.
 */
package com.soltebex.txutils.network.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxConfiguration;
import com.soltebex.txutils.network.model.HttpResult;
import com.soltebex.txutils.network.model.TokenResult;
import com.soltebex.txutils.network.api.UserApi;
import com.soltebex.txutils.util.CryptoUtils;
import com.soltebex.txutils.util.JsonUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 加密拦截器
 * 1. 请求参数添加 app_type , hospital 和 token 字段
 * 2. 请求参数转为 JSON 并加密后放入 json 表单字段
 * 3. 解密响应，token 过期时刷新 token 并重试
 * <p/>
 *
 */
public class SignInterceptor implements Interceptor {
    private Context context;
    /**
     * Body type for the rebuilt request, which is always sent as the single form pair
     * json=<URL-encoded ciphertext>.
     */
    private static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded; " +
            "charset=utf-8");
    protected String appType;
    protected String hospital;
    protected String refreshPath;
    protected String token;
    private TxConfiguration config;
    /**
     * Marks that some thread is refreshing the token. It is set inside a lock on
     * SignInterceptor.class and cleared in the finally block of intercept.
     */
    public static volatile boolean refreshing = false;
    int refreshCount = 0;

    public SignInterceptor(TxConfiguration config) {
        this.context = config.getContext();
        this.config = config;
        loadConfig();
    }

    /**
     * appType comes from getAppKey() and hospital from getAppSecret(). The token is reread from
     * SessionManager on every call, so a token saved by a refresh is used by later requests.
     */
    private void loadConfig() {
        appType = config.getAppKey();
        hospital = config.getAppSecret();
        token = SessionManager.getInstance().getToken();
        refreshPath = config.getRefreshPath();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        loadConfig();
        Request request = chain.request();
        HttpUrl requestUrl = request.url();
        HttpUrl.Builder newUrlBuilder = requestUrl.newBuilder();

        // 将 URL 中的查询参数移入 form 表单
        // 缺少的公共参数使用配置值
        String json;
        Map<String, String> params = new HashMap<>();
        Set<String> paramKeys = requestUrl.queryParameterNames();
        // A HashMap keeps no key order. For a repeated key only the first value is kept, while
        // removeAllQueryParameters drops all of them: ?a=1&a=2 gives a=1.
        if (paramKeys.size() > 0) {
            for (String key : paramKeys) {
                params.put(key, requestUrl.queryParameter(key));
                newUrlBuilder.removeAllQueryParameters(key);
            }
        }
        // A value that is missing or empty in the URL is replaced by the configured one. A
        // non-empty value from the URL wins.
        if (TextUtils.isEmpty(params.get("app_type"))) {
            params.put("app_type", appType);
        }
        if (TextUtils.isEmpty(params.get("hospital"))) {
            params.put("hospital", hospital);
        }
        if (TextUtils.isEmpty(params.get("token"))) {
            params.put("token", token);
        }
        // 加密字段
        json = JsonUtils.toJson(params);
        String encrypted = CryptoUtils.encrypt(json);
        HttpUrl url = newUrlBuilder.build();
        Request signedRequest = request.newBuilder()
                .post(RequestBody.create(MEDIA_TYPE_FORM, "json=" + URLEncoder.encode(encrypted, "utf-8")))
                .url(url)
                .build();
        // 执行请求
        Response response = chain.proceed(signedRequest);
        // A response body can be read only once. Each branch reads it with string() and then
        // attaches a new body built from that text.
        ResponseBody responseBody = response.body();
        if (!response.isSuccessful()) {
            return response.newBuilder()
                    .body(ResponseBody.create(responseBody.contentType(), responseBody.string()))
                    .build();
        }

        String responseString = responseBody.string();
        String deString = "";
        try {
            // If decryption throws, deString stays empty and the empty string becomes the body
            // that is returned.
            deString = CryptoUtils.decrypt(responseString);
        } catch (IllegalStateException | NullPointerException e1) {
            e1.printStackTrace();
        }

        HttpResult result = JsonUtils.fromJson(deString, HttpResult.class);
        if (result != null && result.isTokenExpired()) {
            boolean alreadyRefreshing;
            // Checking and setting the flag in one synchronized block means at most one thread
            // starts a refresh at a time.
            synchronized (SignInterceptor.class) {
                alreadyRefreshing = refreshing;
                if (!alreadyRefreshing) {
                    refreshing = true;
                }
            }
            // 已在刷新 token 时，使用当前保存的 token 重试
            if (alreadyRefreshing) {
                // Resets the round counter before the recursive retries. A null result means every
                // round still saw an expired token, or the decrypted text could not be parsed.
                refreshCount = 0;
                response = retryWithNewToken(json, requestUrl, chain, signedRequest);
                if (response == null) {
                    throw new IOException("getting refreshed token failed");
                }
                return response;
            }

            try {
                // Synchronous refresh on the interceptor thread, using the token loaded at the
                // start of this call.
                retrofit2.Response<TokenResult> tokenResponse = ServiceFactory.getService(UserApi.class)
                        .refreshToken(token)
                        .execute();

                if (tokenResponse.isSuccessful()) {
                    String newToken = tokenResponse.body().getToken();
                    if (!TextUtils.isEmpty(newToken)) {
                        saveToken(newToken);
                        // Cleared before the retry so other threads stop waiting on this refresh.
                        // The finally block clears it again on every exit, including exceptions.
                        refreshing = false;
                        return retryWithToken(chain, request, requestUrl, json, newToken);
                    }
                }
            } finally {
                refreshing = false;
            }
        }

        // Also reached when the refresh fails or returns an empty token. The caller then gets the
        // decrypted expired-token result.
        return response.newBuilder()
                .body(ResponseBody.create(responseBody.contentType(), deString))
                .build();
    }


    /**
     * Retries recursively with the token currently held by SessionManager. refreshCount is reset
     * by intercept before the first retry, so the limit of 10 counts the retries of one request.
     */
    private Response retryWithNewToken(String json, HttpUrl requestUrl, Chain chain, Request
            request) throws IOException {

        // Parses the JSON that was sent before, swaps in the current stored token, and adds the
        // encrypted copy as a json query parameter. The method and body of signedRequest are kept.
        Map<String, Object> params = JsonUtils.fromJson(json, new LinkedHashMap().getClass());
        params.put("token", SessionManager.getInstance().getToken());
        HttpUrl.Builder newUrlBuilder = requestUrl.newBuilder();
        String body = JsonUtils.toJson(params);
        String encryptedNewToken = CryptoUtils.encrypt(body);
        HttpUrl url = newUrlBuilder.addQueryParameter("json", encryptedNewToken).build();
        request = request.newBuilder().url(url).build();
        Response response = chain.proceed(request);
        // Counted after each network call. Rounds continue while the count is at most 10, so a
        // token that stays expired leads to 11 calls before null is returned.
        refreshCount++;
        ResponseBody responseBody = response.body();
        // A response that fails isSuccessful() is returned, as is a decrypted one no longer expired. An
        // expired one leads either to another round or to null, which intercept turns into an IOException.
        if (!response.isSuccessful()) {
            return response.newBuilder()
                    .body(ResponseBody.create(responseBody.contentType(), responseBody.string()))
                    .build();
        }

        String responseString = responseBody.string();
        String deString = "";
        try {
            deString = CryptoUtils.decrypt(responseString);
        } catch (IllegalStateException | NullPointerException e1) {
            e1.printStackTrace();
        }

        HttpResult result = JsonUtils.fromJson(deString, HttpResult.class);
        if (result != null && result.isTokenExpired() && refreshCount <= 10) {
            // Passes body, the JSON that already holds the token, so each round starts from the
            // last payload sent.
            return retryWithNewToken(body, requestUrl, chain, request);
        } else if (result != null && !result.isTokenExpired()) {
            return response.newBuilder()
                    .body(ResponseBody.create(responseBody.contentType(), deString))
                    .build();
        } else {
            return null;
        }
    }


    private void saveToken(String token) {
        SessionManager.getInstance().setToken(token);
    }

    /**
     * Used once after a successful refresh. It rebuilds from the original request, with its own
     * method and body, and only adds a json query parameter carrying the new token. Unlike the
     * other paths, a decrypt exception here is not caught and propagates to the caller.
     */
    private Response retryWithToken(Chain chain, Request request, HttpUrl requestUrl, String
            json, String token) throws IOException {
        Map<String, Object> params = JsonUtils.fromJson(json, new LinkedHashMap().getClass());
        params.put("token", token);
        String body = JsonUtils.toJson(params);
        String encrypt = CryptoUtils.encrypt(body);
        HttpUrl url = requestUrl.newBuilder().addQueryParameter("json", encrypt).build();
        request = request.newBuilder().url(url).build();
        Response r = chain.proceed(request);
        if (r.isSuccessful()) {
            ResponseBody response = r.body();
            String responseString = response.string();
            String deString = CryptoUtils.decrypt(responseString);
            return r.newBuilder().body(ResponseBody.create(response.contentType(), deString)).build();
        } else {
            // A non-successful response is returned as is, with its body not yet read.
            return r;
        }
    }
}
