package com.dorvoria.zxyj.net;

public final class RequestSigner {
	static String account = null;
	static String key = null;

	public static String buildRequest(String xml) {
		String ss = null;
		try {
			ss = DesUtil.encrypt(xml, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + ss + "&acc=" + account;
	}

	// The encryption key is the password prefixed with "00"
	public static void setCredentials(String acc, String password) {
		account = acc;
		key = "00" + password;
	}
}
