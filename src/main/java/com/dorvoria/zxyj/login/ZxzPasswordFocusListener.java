/*
 * On leaving the RegistZXZ password field, this sets passwordValid to whether at least six
 * characters were typed, with a toast when not. Five characters fail and six pass.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class ZxzPasswordFocusListener implements View.OnFocusChangeListener {

	final RegistZXZ zxzActivity;

	ZxzPasswordFocusListener(RegistZXZ activity) {
		this.zxzActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!zxzActivity.passwordInput.hasFocus()) {
			if (zxzActivity.passwordInput.getText().length() < 6) {
				Toast.makeText(zxzActivity.getApplicationContext(), "密码太简单",
						Toast.LENGTH_SHORT).show();
				zxzActivity.passwordValid = false;
			} else {
				zxzActivity.passwordValid = true;
			}
		}

	}

}
