/*
 * Confirm handler that posts the user's updated details, built by buildUpdateJson and wrapped by
 * UserRequestBuilder.updateUserInf, to the server. Only a reply of exactly "1" counts as success:
 * it runs transition 1 and closes the screen. Any other reply shows a network error toast and
 * cancels the dialog.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.UserRequestBuilder;

class InfoDialogConfirmListener implements DialogInterface.OnClickListener {
	final ZXZInfo info;

	InfoDialogConfirmListener(final ZXZInfo info) {
		this.info = info;
	}

	public void onClick(DialogInterface dialog, int which) {
		String returnResult;

		returnResult = HttpUtils.httpPost(
				"http://203.0.113.10:8080/cyweb/forother.action",
				UserRequestBuilder.updateUserInf(info.buildUpdateJson()));

		if (returnResult.equals("1")) {
			info.applyTransition(1);
			info.finish();
		} else {
			Toast.makeText(info.getApplicationContext(), "网络异常,请稍后再试",
					Toast.LENGTH_SHORT).show();
			dialog.cancel();
		}
	}
}
