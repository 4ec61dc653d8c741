/*
 * Holds one tip message as plain fields for the tip list. TipListAdapter reads it to choose each
 * row's text, and the click listeners read it to decide which dialog and requests apply.
 * receiverId, userType and houseId have setters but no getters here.
 */
package com.dorvoria.zxyj.hall;

public class TipItem {
	
	private String messageId;
	/**
	 * The kind of tip: 1 and 2 are friend requests, 5 is a cooperation request, and 14 is shown as
	 * sender name plus title.
	 */
	private int type;
	/**
	 * Only status 1 rows are bold and open the accept/reject dialog; the listeners set 2 on accept
	 * and 3 on reject.
	 */
	private int status;
	private String senderId;
	private String body;
	private String time;
	private String receiverId;
	private String userType;
	private String title;
	private String houseName;
	private String houseAddress;
	private String senderName;	
	private String houseId;
	
	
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
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	public String getTitle() {
		return title;
	}
	public void setUserType(String userType) {
		this.userType = userType;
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
	public String getHouseName() {
		return houseName;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getHouseAddress() {
		return houseAddress;
	}
	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}
	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}
}
