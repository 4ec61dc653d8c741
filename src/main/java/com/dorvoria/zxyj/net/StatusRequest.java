/*
 * Builds request bodies for StatusWeb and UserGetInformation calls in the same XML layout as
 * ServiceRequest. The count after the operation name equals the number of code/value pairs. Three
 * methods sign through RequestSigner.buildRequest; the rest encrypt inline with RequestSigner.key
 * and append RequestSigner.account, giving the same sss=…&acc=… shape. Both paths read the
 * credentials last passed to RequestSigner.setCredentials, so a login that replaces them changes
 * every later request.
 */
package com.dorvoria.zxyj.net;

import android.util.Log;

public class StatusRequest {

	/**
	 * One pair: id under code 2, with 2 as the second number. For id 15 the XML ends with
	 * <param>2</param><param>15</param></method> before encryption.
	 */
	public static String changeHouseStatus12_3(String id) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus12_3</param><param>1</param><param>2</param><param>2"
				+ "</param><param>" + id + "</param></method>";
		try {
			// Replaces the XML with its Base64 ciphertext, the same text buildRequest would place
			// after sss=.
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same body shape as RequestSigner.buildRequest returns, built here from its package-level
		// fields.
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * Two pairs: houseId, then companyId.
	 */
	public static String directionalOpen(String houseId, String companyId) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>directionalOpen</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + houseId + "</param><param>2</param><param>"
				+ companyId + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * Three pairs in argument order: houseId, appointId, pictureIds. Houses 3, appointment 4 and
	 * pictures 5,6 give the values 3, 4 and 5,6, each after code 2.
	 */
	public static String changeHouseStatus6_7(String houseId, String appointId,
			String pictureIds) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus6_7</param><param>3</param><param>2</param><param>2</param>"
				+ "<param>" + houseId + "</param>" + "<param>2</param><param>"
				+ appointId + "</param>" + "<param>2</param><param>" + pictureIds
				+ "</param></method>";
		Log.e("aaa", request);
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * Four pairs in argument order; only msgContent passes through escape, so a message such as
	 * 1<2 is sent as 1&lt;2.
	 */
	public static String insertCommunicateMsg(String sendId, String sendType,
			String receiveId, String msgContent) {
		String request = "<method><param>UserGetInformation</param>"
				+ "<param>insertCommunicateMsg</param>" + "<param>4</param>"
				+ "<param>2</param><param>2</param><param>" + sendId
				+ "</param><param>2</param>" + "<param>" + sendType
				+ "</param><param>2</param><param>" + receiveId
				+ "</param><param>2</param><param>" + RequestSigner.escape(msgContent)
				+ "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Seven pairs in argument order, with 1 as the second number, unlike the 2 that every other
	 * method in this class uses; title and content are escaped.
	 */
	public static String insertMsg(String sendId, String sendType,
			String receiveId, String title, String msgType,
			String content, String houseId) {
		String request = "<method><param>UserGetInformation</param>"
				+ "<param>insertMsg</param><param>7</param><param>1</param><param>2</param>"
				+ "<param>" + sendId + "</param>" + "<param>2</param><param>"
				+ sendType + "</param>" + "<param>2</param><param>"
				+ receiveId + "</param>" + "<param>2</param><param>"
				+ RequestSigner.escape(title) + "</param>" + "<param>2</param><param>" + msgType
				+ "</param>" + "<param>2</param><param>" + RequestSigner.escape(content)
				+ "</param>" + "<param>2</param><param>" + houseId
				+ "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair carrying a messageId rather than a house id.
	 */
	public static String changeHouseStatus45_23(String messageId) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus45_23</param><param>1</param><param>2</param><param>2"
				+ "</param><param>" + messageId + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * Two pairs, houseId then companyId, the same layout as directionalOpen.
	 */
	public static String changeHouseStatus23_45(String houseId, String companyId) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus23_45</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + houseId + "</param><param>2</param><param>"
				+ companyId + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * One pair carrying houseId.
	 */
	public static String changeHouseStatusTo23(String houseId) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatusTo23</param><param>1</param><param>2</param><param>2"
				+ "</param><param>" + houseId + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * Two pairs, houseId then companyId.
	 */
	public static String changeHouseStatus6(String houseId, String companyId) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus6</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + houseId + "</param><param>2</param><param>"
				+ companyId + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * One pair carrying messageId, as in changeHouseStatus45_23.
	 */
	public static String changeHouseStatus45_6(String messageId) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus45_6</param><param>1</param><param>2</param><param>2</param>"
				+ "<param>" + messageId + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * Two pairs, but companyId comes before houseId, the reverse of the other two-id methods here.
	 * Company 8 and house 3 put 8 first and 3 second.
	 */
	public static String getHouseStatusByCom(String companyId, String houseId) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>getHouseStatusByCom</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + companyId + "</param><param>2</param><param>"
				+ houseId + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * One pair carrying id.
	 */
	public static String changeHouseStatus7_8(String id) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus7_8</param><param>1</param><param>2</param><param>2</param>"
				+ "<param>" + id + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * Two pairs, messageId then status, signed through buildRequest.
	 */
	public static String updateCommunicateMsg(String messageId, String status) {
		String request = "<method><param>UserGetInformation</param>"
				+ "<param>updateCommunicateMsg</param><param>2</param><param>2</param><param>2"
				+ "</param><param>" + messageId + "</param><param>2</param><param>"
				+ status + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair carrying siteid.
	 */
	public static String changeHouseStatus7_6(String siteid) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus7_6</param><param>1</param><param>2</param><param>2</param>"
				+ "<param>" + siteid + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

	/**
	 * One pair carrying id, the same layout as changeHouseStatus7_8.
	 */
	public static String changeHouseStatus8_9(String id) {
		String request = "<method><param>StatusWeb</param>"
				+ "<param>changeHouseStatus8_9</param><param>1</param><param>2</param><param>2</param>"
				+ "<param>" + id + "</param></method>";
		try {
			request = DesUtil.encrypt(request, RequestSigner.key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + request + "&acc=" + RequestSigner.account;
	}

}
