/*
 * Confirm handler that sends the user id, user type, old password and new password through
 * AccountRequestBuilder.changePassword. On a reply of "1" it saves the new password, runs
 * transition 1 and closes the screen. On any other reply it shows a network error and cancels the
 * dialog.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

class PasswordDialogConfirmListener implements DialogInterface.OnClickListener {
	final ZXZPassword password;

	PasswordDialogConfirmListener(final ZXZPassword password) {
		this.password = password;
	}

	public void onClick(DialogInterface dialog, int which) {
		String returnResult;

		returnResult = HttpUtils.httpPost(
				"http://203.0.113.10:8080/cyweb/forother.action",
				AccountRequestBuilder.changePassword(password.userId,
						password.userType, password.lastPasswordInput.getText()
								+ "", password.newPasswordInput.getText() + ""));

		if (returnResult.equals("1")) {
			// The new password is stored locally only after the server reply of "1".
			password.savePassword(password.newPasswordInput.getText() + "");
			password.applyTransition(1);
			password.finish();
		} else {
			Toast.makeText(password.getApplicationContext(),
					"网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
			dialog.cancel();
		}
	}
}
