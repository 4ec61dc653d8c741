package com.dorvoria.zxyj.net;

public final class RequestSigner {
	static String account = null;
	static String key = null;

	public static String buildRequest(String xml) {
		String encrypted = null;
		try {
			encrypted = DesUtil.encrypt(xml, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "sss=" + encrypted + "&acc=" + account;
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
