package com.zalveno.shlyy.common.model;

import com.zalveno.shlyy.common.util.Tools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Request parameters of the older API. Subclasses add their own fields; toMap gives every
 * non-null field (of this class and its subclasses) by field name, which is what HttpTool sends.
 */
public class BaseParam {
	private String token;
	private String json;
	private String id;
	private String act;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public HashMap<String, Object> toMap() {
		return Tools.toMap(this);
	}

	/**
	 * Sets every field back to null.
	 */
	public void clear() {
		for (Field field : Tools.getDeclaredFields(getClass())) {
			if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(this, null);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
}
