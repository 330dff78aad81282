/*
 * Holds one expert doctor: id, name, title, avatar, content and specialty, all strings with
 * getters and setters. It is Serializable with a fixed version, so instances, and those of the
 * Expert subclass, which adds nothing, can be written with Java serialization, for example into an
 * extra.
 */
package com.zalveno.shlyy.expert.model;

import java.io.Serializable;

/**
 * An expert doctor; content is the résumé and specialty what the doctor is good at.
 */
public class ExpertDoctor implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String title;
	private String avatar;
	private String content;
	private String specialty;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

}
