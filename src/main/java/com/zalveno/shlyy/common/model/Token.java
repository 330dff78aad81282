package com.zalveno.shlyy.common.model;

/**
 * Reply of the token refresh call (v2/token/refresh): the result code and the new token with its
 * lifetime in seconds.
 */
public class Token {
	private String code;
	private String desc;
	private String token;
	private String expiresIn;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
}
