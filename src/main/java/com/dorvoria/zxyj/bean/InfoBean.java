/*
 * Plain holder of seven text fields and two int fields, set through setters that store values
 * without checks; among its members, only status and description have getters.
 */
package com.dorvoria.zxyj.bean;

public class InfoBean {
	private String title;

	private String author;

	private String address;

	private String status;

	private String description;

	private String date;

	private String url;

	private int level;

	private int count;

	/**
	 * Returns null until setStatus is called, as every reference field here does before it is set.
	 */
	public String getStatus() {
		return status;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
