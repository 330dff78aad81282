/*
 * A TxException subtype that keeps its own int result code and an optional error message, and maps
 * known codes to fixed Chinese messages. getResultCode returns the stored int instead of the
 * superclass's value.
 */
package com.zalveno.shlyy.common.utils;

import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

public class CusTxException extends TxException{

	/**
	 * Written only by the int constructors; otherwise it stays 0.
	 */
	protected int resultCodeStr;
	private String errMessage;

	public CusTxException(int resultCode) {
		super(resultCode);
		resultCodeStr = resultCode;
	}

	/**
	 * Only the int constructors set resultCodeStr, so after the others getResultCode returns 0.
	 * The message comes from getCusExceptionMessage, and data is not kept.
	 */
	public CusTxException(int resultCode, String data) {
		super(getCusExceptionMessage(resultCode));
		resultCodeStr = resultCode;
	}

	public CusTxException(String resultCode, String errmessage) {
		super(resultCode);
		// Kept apart from the superclass message and read back through getErrMessage.
		this.errMessage = errmessage;
	}

	public CusTxException(String resultCode) {
		super(resultCode);

	}

    public String getErrMessage() {
    	return errMessage;
    }


	@Override
	public int getResultCode() {
		return resultCodeStr;
	}


	/**
	 * Unknown codes give an empty string. Both the token-expired code and 20004 map to the same
	 * re-login message.
	 */
	public static String getCusExceptionMessage(int errCode) {
		String message = "";
		switch (errCode) {
			case 400:{
				message="用户已存在";
			}
			break;
		case HttpResult.CODE_TOKEN_EXPIRED:
			message = "登录已过期，请重新登录";
			break;
		case 20004:
			message = "登录已过期，请重新登录";
			break;
		case 30041:
			message="暂无数据";
			break;
		case 30021:
			message = "用户名或密码错误";
            break;
        case 30023:
            message = "旧密码错误";
            break;
		}

		return message;
	}

}
