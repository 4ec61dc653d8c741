/*
 * Holds one message as plain fields filled through setters; the adapter and click listener read
 * its id, sender, user type, time, read state and content.
 */
package com.dorvoria.zxyj.hall;

public class MessageItem {
	private String id;
	private String fromUserId;
	private String title;
	private String toUserId;
	/**
	 * Compared with the screen's type as a string to decide whether an unread message should be
	 * marked read when opened.
	 */
	private String userType;
	private String time;
	/**
	 * Read state 1 is shown as unread in bold; opening such a message sets it to 2.
	 */
	private int readState;
	private int type;
	private String content;
	
	public String getId() {
		return id;
	}
	
	public void setReadState(int i){
		readState = i;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public String getFromUserId() {
		return fromUserId;
	}
	
	public void setType(int i){
		type = i;
	}
	
	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}
	public String getUserType() {
		return userType;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public int getReadStateValue() {
		return readState;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getContent() {
		return content;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public  String getTime() {
		return time;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setTime(String dateString) {
		this.time = dateString;
	}

}
