package com.dorvoria.zxyj.net;

import android.util.Log;

public class StatusRequest {

	public static String changeHouseStatus12_3(String id) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus12_3</param><param>1</param><param>2</param><param>2"
				+ "</param><param>" + id + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String directionalOpen(String id, String ope) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>directionalOpen</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + id + "</param><param>2</param><param>"
				+ ope + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String changeHouseStatus6_7(String info, String id,
			String msgContent) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus6_7</param><param>3</param><param>2</param><param>2</param>"
				+ "<param>" + info + "</param>" + "<param>2</param><param>"
				+ id + "</param>" + "<param>2</param><param>" + msgContent
				+ "</param></method>";
		Log.e("aaa", uri);
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String insertCommunicateMsg(String id, String info_id,
			String diary_id, String msgContent) {
		String uri = "<method><param>UserGetInformation</param>"
				+ "<param>insertCommunicateMsg</param>" + "<param>4</param>"
				+ "<param>2</param><param>2</param><param>" + id
				+ "</param><param>2</param>" + "<param>" + info_id
				+ "</param><param>2</param><param>" + diary_id
				+ "</param><param>2</param><param>" + RequestSigner.escape(msgContent)
				+ "</param></method>";
		uri = RequestSigner.buildRequest(uri);
		return uri;
	}

	public static String insertMsg(String scopy, String mobile,
			String style_need_id, String remark, String com_name,
			String com_phone, String common_address) {
		String uri = "<method><param>UserGetInformation</param>"
				+ "<param>insertMsg</param><param>7</param><param>1</param><param>2</param>"
				+ "<param>" + scopy + "</param>" + "<param>2</param><param>"
				+ mobile + "</param>" + "<param>2</param><param>"
				+ style_need_id + "</param>" + "<param>2</param><param>"
				+ RequestSigner.escape(remark) + "</param>" + "<param>2</param><param>" + com_name
				+ "</param>" + "<param>2</param><param>" + RequestSigner.escape(com_phone)
				+ "</param>" + "<param>2</param><param>" + common_address
				+ "</param></method>";
		uri = RequestSigner.buildRequest(uri);
		return uri;
	}

	public static String changeHouseStatus45_23(String info) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus45_23</param><param>1</param><param>2</param><param>2"
				+ "</param><param>" + info + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String changeHouseStatus23_45(String info, String ope) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus23_45</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + info + "</param><param>2</param><param>"
				+ ope + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String changeHouseStatusTo23(String info) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatusTo23</param><param>1</param><param>2</param><param>2"
				+ "</param><param>" + info + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String changeHouseStatus6(String info, String id) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus6</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + info + "</param><param>2</param><param>"
				+ id + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String changeHouseStatus45_6(String id) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus45_6</param><param>1</param><param>2</param><param>2</param>"
				+ "<param>" + id + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String getHouseStatusByCom(String companyId, String houseId) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>getHouseStatusByCom</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + companyId + "</param><param>2</param><param>"
				+ houseId + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String changeHouseStatus7_8(String id) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus7_8</param><param>1</param><param>2</param><param>2</param>"
				+ "<param>" + id + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String updateCommunicateMsg(String id, String info_id) {
		String uri = "<method><param>UserGetInformation</param>"
				+ "<param>updateCommunicateMsg</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + id + "</param><param>2</param><param>"
				+ info_id + "</param></method>";
		uri = RequestSigner.buildRequest(uri);
		return uri;
	}

	public static String changeHouseStatus7_6(String siteid) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus7_6</param><param>1</param><param>2</param><param>2</param>"
				+ "<param>" + siteid + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

	public static String changeHouseStatus8_9(String id) {
		String uri = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus8_9</param><param>1</param><param>2</param><param>2</param>"
				+ "<param>" + id + "</param></method>";
		try {
			uri = DesUtil.encrypt(uri, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + uri + "&acc=" + RequestSigner.account;
	}

}
