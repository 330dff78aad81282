/*
 * Carries a numeric result code and a message for failed requests. Both fields are set only by the
 * constructors, so an instance never changes.
 */
package com.soltebex.txutils.network.exception;

import com.soltebex.txutils.network.model.HttpResult;

/**
 * 请求错误：resultCode 为 HTTP 状态码或服务器 errcode（无则为 0），detailMessage 为提示文字
 */
public class TxException extends Exception {

    /**
     * Stays 0 when only a message is given.
     */
    private int resultCode;
    private String detailMessage;

    public TxException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
    }

    public TxException(int resultCode) {
        // The message is null, so getMessage and getDetailMessage both return null.
        this(resultCode, null);
    }

    public TxException(int resultCode, String detailMessage) {
        super(detailMessage);
        this.resultCode = resultCode;
        this.detailMessage = detailMessage;
    }

    public TxException(HttpResult result) {
        // Copies the server's fields; for example errcode 20002 with its errmsg becomes resultCode
        // 20002 and that message.
        this(result.getErrcode(), result.getErrmsg());
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
