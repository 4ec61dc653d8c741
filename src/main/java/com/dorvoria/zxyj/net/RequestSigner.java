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

	// A value put between <param> tags, with & < > escaped as XML text is read
	static String escape(Object value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// The encryption key is the password prefixed with "00"
	public static void setCredentials(String acc, String password) {
		account = acc;
		key = "00" + password;
	}
}
