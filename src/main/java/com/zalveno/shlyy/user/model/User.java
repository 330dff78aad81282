/*
 * Holds a login or register reply: code and desc, token and expiresIn, uid, profile fields and a
 * nested RecJson with the account record. A second group of four fields (username, password,
 * photo, nickname) has getters only, and AccountControlAdapter reads username, nickname and photo
 * from it.
 */
package com.zalveno.shlyy.user.model;

/**
 * The older API's login/register reply, kept (encoded) as the login info. username, password,
 * photo and nickname are the columns of the saved-accounts table ("user" in DBTool).
 */
public class User {
	private String code;
	private String desc;
	private String token;
	/**
	 * Kept as a String; no time arithmetic happens here.
	 */
	private String expiresIn;
	private String uid;
	/**
	 * Separate from the nickname field below: getNickName and getNickname return different fields,
	 * which can hold different values.
	 */
	private String nickName;
	private String avatar;
	private String birthDayStr;
	private String city;
	private RecJson recJson;

	/**
	 * These four have no setters in this class, so only code that writes the fields directly can
	 * fill them; otherwise they stay null.
	 */
	private String username;
	private String password;
	private String photo;
	private String nickname;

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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBirthDayStr() {
		return birthDayStr;
	}

	public void setBirthDayStr(String birthDayStr) {
		this.birthDayStr = birthDayStr;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public RecJson getRecJson() {
		return recJson;
	}

	public void setRecJson(RecJson recJson) {
		this.recJson = recJson;
	}

	/**
	 * AccountControlAdapter compares this value with the saved Constant.USERNAME to tick the
	 * current account, so a null here never matches.
	 */
	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoto() {
		return photo;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * The account record inside the reply.
	 */
	public static class RecJson {
		/**
		 * The record's fields repeat the account fields of user.model.UrlParam (userName,
		 * password, nickName, idCard, phone, yb and gender) and add role and work_id, all as
		 * Strings.
		 */
		private String userName;
		/**
		 * Held as it is set; this class neither hashes nor clears it.
		 */
		private String password;
		private String nickName;
		private String idCard;
		private String phone;
		private String yb;
		private String gender;
		private String role;
		private String work_id;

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

		public String getGender() {
			return gender;
		}

		public void setGender(String gender) {
			this.gender = gender;
		}

		public String getRole() {
			return role;
		}

		public void setRole(String role) {
			this.role = role;
		}

		public String getWork_id() {
			return work_id;
		}

		public void setWork_id(String work_id) {
			this.work_id = work_id;
		}
	}
}
