/*
 * When the account field on the RegistCBS screen loses focus, this warns about an empty entry or
 * asks the server whether the account already exists. The answer goes into the activity's
 * accountValid flag, which the submit handler also reads and writes.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

class AccountFocusListener implements View.OnFocusChangeListener {

	final RegistCBS activity;

	AccountFocusListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// This tests the field's own focus rather than the hasFocus argument. An empty entry shows
		// a toast but leaves accountValid as it was.
		if (!activity.accountInput.hasFocus()) {
			if (activity.accountInput.getText().length() == 0) {
				Toast.makeText(activity.getApplicationContext(), "账号不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				String response = HttpUtils.httpPost(
						"http://203.0.113.10:8080/web/forother.action",
						AccountRequestBuilder.checkAccount(activity.type,
								activity.accountInput.getText()));
				// Any reply other than exactly true counts as a free account.
				if (response.equals("true")) {
					Toast.makeText(activity.getApplicationContext(), "账号已存在",
							Toast.LENGTH_SHORT).show();
					activity.accountValid = false;
				} else {
					activity.accountValid = true;
				}
			}
		}
	}

}
