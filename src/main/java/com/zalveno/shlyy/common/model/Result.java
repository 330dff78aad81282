package com.zalveno.shlyy.common.model;

import java.io.Serializable;

/**
 * Result part of a booking reply: resultCode "0" means success, resultMsg is shown to the user.
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 1L;
	private String resultCode;
	private String resultMsg;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
