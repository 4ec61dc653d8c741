/*
 * On leaving the password field, this sets passwordValid from the length alone and shows a toast
 * when it is too short.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class PasswordFocusListener implements View.OnFocusChangeListener {

	final RegistCBS activity;

	PasswordFocusListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!activity.passwordInput.hasFocus()) {
			// Five characters fail and six pass. The submit handler later applies the stricter
			// rule of 6 to 12 letters or digits.
			if (activity.passwordInput.getText().length() < 6) {
				Toast.makeText(activity.getApplicationContext(), "密码太简单",
						Toast.LENGTH_SHORT).show();
				activity.passwordValid = false;
			} else {
				activity.passwordValid = true;
			}
		}
	}

}
