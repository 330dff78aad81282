/*
 * Request parameters for account calls, adding to BaseParam the user name, the password and its
 * repeat, nickname, identity card, phone, yb, md5, gender, birthday and city. Every field is a
 * plain String with a getter and setter and no checks, so matching passwords, formats and
 * emptiness are not enforced here.
 */
package com.zalveno.shlyy.user.model;

import com.zalveno.shlyy.common.model.BaseParam;

public class UrlParam extends BaseParam {
	private String userName;
	private String password;
	/**
	 * Stored beside password with no comparison, so a mismatch passes through this class
	 * unchanged.
	 */
	private String rePassword;
	private String nickName;
	private String idCard;
	private String phone;
	private String yb;
	private String md5;
	private String gender;
	/**
	 * Text, not a parsed date; its format is whatever the caller sets.
	 */
	private String birthDay;
	private String city;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRePassword() {
		return rePassword;
	}

	public void setRePassword(String rePassword) {
		this.rePassword = rePassword;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getYb() {
		return yb;
	}

	public void setYb(String yb) {
		this.yb = yb;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
