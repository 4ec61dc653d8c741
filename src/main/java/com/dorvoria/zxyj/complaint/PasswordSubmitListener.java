/*
 * Submit handler that reruns all three password checks on each click, whatever the focus. It opens
 * the confirm dialog only when lastPasswordChecked, newPasswordChecked and againPasswordChecked
 * are all true. Each failing check shows its own toast, so one click can raise several warnings.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

class PasswordSubmitListener implements View.OnClickListener {
	final ZXZPassword password;

	PasswordSubmitListener(final ZXZPassword password) {
		this.password = password;
	}

	public void onClick(View v) {
		// 提交编辑
		String returnResult;
		// An empty old password skips the server check and leaves lastPasswordChecked at whatever
		// an earlier focus check set.
		if (password.lastPasswordInput.getText().length() == 0) {
			Toast.makeText(password.getApplicationContext(), "密码不能为空",
					Toast.LENGTH_SHORT).show();
		} else {
			returnResult = HttpUtils.httpPost(
					"http://203.0.113.10:8080/cyweb/forother.action",
					AccountRequestBuilder.checkCredentials(
							password.userType,
							password.account,
							password.lastPasswordInput.getText() + ""));
			int resultValue = Integer.parseInt(returnResult);
			if (resultValue >= 2) {
				password.lastPasswordChecked = true;
			} else {
				Toast.makeText(password.getApplicationContext(), "原密码错误",
						Toast.LENGTH_SHORT).show();
				password.lastPasswordChecked = false;
			}
		}

		if (password.newPasswordInput.getText().length() < 6) {
			Toast.makeText(password.getApplicationContext(), "密码太简单",
					Toast.LENGTH_SHORT).show();
			password.newPasswordChecked = false;
		} else {
			password.newPasswordChecked = true;
		}

		// Prefixing "" turns each field's text into a String, so equals compares the text itself.
		if (!("" + password.againPasswordInput.getText())
				.equals(("" + password.newPasswordInput.getText()))) {
			Toast.makeText(password.getApplicationContext(), "密码不一致",
					Toast.LENGTH_SHORT).show();
			password.againPasswordChecked = false;
		} else {
			password.againPasswordChecked = true;
		}

		// For example, an accepted old password with new "abc123" and repeat "abc124" gives true,
		// true and false, so no dialog opens.
		if (password.lastPasswordChecked && password.newPasswordChecked
				&& password.againPasswordChecked)
			password.showConfirmDialog();
	}
}
