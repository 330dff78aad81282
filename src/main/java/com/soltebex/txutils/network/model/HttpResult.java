/*
 * Generic wrapper for a server reply: a numeric errcode, a message and a typed payload. The two
 * checks compare errcode with 0 and with CODE_TOKEN_EXPIRED.
 */
package com.soltebex.txutils.network.model;

/**
 * 服务器返回的统一结构：errcode 为 0 表示成功，errmsg 为说明，data 为数据
 */
public class HttpResult<T> {

    /**
     * 登录过期，可用 token 刷新
     */
    public static final int CODE_TOKEN_EXPIRED = 20002;

    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // A new object reports success until errcode is set, since int fields start at 0.
        return errcode == 0;
    }

    public boolean isTokenExpired() {
        // Only 20002 counts. Other non-zero codes are plain failures.
        return errcode == CODE_TOKEN_EXPIRED;
    }
}
