/*
 * Focus handler that checks the old password with the server once lastPasswordInput is not
 * focused. An empty field only shows a toast and leaves lastPasswordChecked as it was. Otherwise
 * the user type, account and typed password go through AccountRequestBuilder.checkCredentials, and
 * the reply is parsed as an integer.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

class PasswordOldFocusListener implements View.OnFocusChangeListener {
	final ZXZPassword password;

	PasswordOldFocusListener(final ZXZPassword password) {
		this.password = password;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// 检测密码
		String returnResult;
		if (!password.lastPasswordInput.hasFocus())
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
				// Any value of 2 or more counts as a correct old password, so a reply of "2" sets
				// the flag and "1" or "0" clears it with a toast.
				if (resultValue >= 2) {
					password.lastPasswordChecked = true;
				} else {
					Toast.makeText(password.getApplicationContext(),
							"原密码错误", Toast.LENGTH_SHORT).show();
					password.lastPasswordChecked = false;
				}
			}
	}
}
