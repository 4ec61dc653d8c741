/*
 * When the account field on the RegistZXZ screen loses focus, this warns about an empty entry or
 * asks the server whether the account exists for the activity's type. The reply sets the shared
 * accountValid flag.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

class ZxzAccountFocusListener implements View.OnFocusChangeListener {
	final RegistZXZ zxzActivity;

	ZxzAccountFocusListener(RegistZXZ activity) {
		this.zxzActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// This checks the field's own focus, not the argument. An empty entry leaves accountValid
		// unchanged, and any reply but exactly true marks the account valid.
		if (!zxzActivity.accountInput.hasFocus()) {
			if (zxzActivity.accountInput.getText().length() == 0) {
				Toast.makeText(zxzActivity.getApplicationContext(), "账号不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				String response = HttpUtils.httpPost(
						"http://203.0.113.10:8080/web/forother.action",
						AccountRequestBuilder.checkAccount(zxzActivity.type,
								zxzActivity.accountInput.getText()));
				if (response.equals("true")) {
					Toast.makeText(zxzActivity.getApplicationContext(), "账号已存在",
							Toast.LENGTH_SHORT).show();
					zxzActivity.accountValid = false;
				} else {
					zxzActivity.accountValid = true;
				}
			}
		}

	}

}
