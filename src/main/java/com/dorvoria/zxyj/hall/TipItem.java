package com.dorvoria.zxyj.hall;

public class TipItem {
	
	private String messageId;
	private int type;
	private int status;
	private String senderId;
	private String body;
	private String time;
	private String note;
	private String summary;
	private String title;
	private String companyName;
	private String role;
	private String senderName;	
	private String detail;
	
	
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public String getSenderId() {
		return senderId;
	}
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getStatus() {
		return status;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getTitle() {
		return title;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public int getType() {
		return type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getRole() {
		return role;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setRole(String role) {
		this.role = role;
	}
}
