/*
 * Plain record for a group or group-member row. Besides the named setters, it has alias setters
 * that put other data into these fields. Group id and detail id go into id, group name into title,
 * user id into address, company id into phone and status into remark, so the matching getters
 * return those values.
 */
package com.dorvoria.zxyj.hall;

public class GroupItem {
	private String name;
	private String title;
	private String address;
	private String content;
	private String remark;
	private String phone;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String pid) {
		this.id = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remark;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setGroupId(String groupId) {
		this.id = groupId;
	}

	public void setGroupName(String groupName) {
		this.title = groupName;
	}

	/**
	 * setId, setGroupId and this setter all write the one id field, so the last call wins.
	 */
	public void setDetailId(String detailId) {
		this.id = detailId;
	}

	public void setUserId(String userId) {
		this.address = userId;
	}

	public void setCompanyId(String companyId) {
		this.phone = companyId;
	}

	public void setStatus(String status) {
		this.remark = status;
	}

}
