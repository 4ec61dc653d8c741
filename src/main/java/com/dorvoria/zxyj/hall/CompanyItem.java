/*
 * Holds one company row for the hall list. It is filled through setters and read by the list
 * adapter for title, content and photo id.
 */
package com.dorvoria.zxyj.hall;

public class CompanyItem {
	public String id;
	public String title;
	public String address;
	public String phone;
	public String content;
	public String rating;
	public String area;
	public String type;
	public String style;
	public String price;
	public String date;
	/**
	 * Defaults to "0" so an item whose photo was never set still yields an id for the image
	 * request.
	 */
	public String photoId = "0";

	public String getId() {
		return id;
	}

	/**
	 * Returns the one stored id whatever index is passed.
	 */
	public String getPhotoId(int i) {
		return photoId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setPhotoId(String photoId) {
		// Keeps only the first id of a comma-separated list, so "7,9,12" is stored as "7". A null
		// argument throws at the equals call.
		if (photoId.equals("0")) {
			this.photoId = "0";
		} else {
			String[] photos = photoId.split(",");
			this.photoId = photos[0];
		}
	}

	public void setAddress(String addr) {
		address = addr;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setContent(String intro) {
		content = intro;
	}

	public void setRating(String rating) {
		this.rating = rating;

	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setType(String job) {
		type = job;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
