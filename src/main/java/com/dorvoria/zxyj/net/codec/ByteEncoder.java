package com.dorvoria.zxyj.net.codec;

import android.util.Base64;

/** Turns the DES bytes into Base64 text without line breaks. */
public class ByteEncoder {

	public String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
