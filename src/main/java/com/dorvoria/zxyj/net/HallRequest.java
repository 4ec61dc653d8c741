/*
 * Builds two request strings for the hall service: one signed through RequestSigner, one a plain
 * query string.
 */
package com.dorvoria.zxyj.net;

import android.net.Uri;
import android.text.Editable;

public final class HallRequest {

	public final static String buildIdByNameRequest(Editable type) {
		return RequestSigner
				.buildRequest("<method><param>HallWeb</param><param>getidbyname</param>"
						+ "<param>1</param><param>1</param><param>2</param><param>"
						+ RequestSigner.escape(type) + "</param></method>");
	}

	public final static String buildCityRequest(String city) {
		// Uri.parse keeps the given text, so city is appended unchanged.
		return "city=" + Uri.parse(city) + "&leavel=3";
	}

}
