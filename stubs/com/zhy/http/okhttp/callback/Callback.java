// Stand-in for the okhttputils library's Callback (com.zhy.http.okhttp.callback), written for this project:
// what a request's caller is told.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Turns a response into a T (in the background) and hears of the outcome (on the main thread). */
public abstract class Callback<T> {

    /** Called in the background with a successful response. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Progress of a transfer: {@code progress} from 0 to 1 of {@code total} bytes (main thread). */
    public void inProgress(float progress, long total, int id) {
    }

    public static final Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public Object parseNetworkResponse(Response response, int id) {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
