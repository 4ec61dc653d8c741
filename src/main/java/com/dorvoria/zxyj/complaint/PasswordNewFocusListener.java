/*
 * Focus handler that checks the new password's length once newPasswordInput is not focused, and
 * sets newPasswordChecked.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.Toast;

class PasswordNewFocusListener implements View.OnFocusChangeListener {
	final ZXZPassword password;

	PasswordNewFocusListener(final ZXZPassword password) {
		this.password = password;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// 检测密码
		if (!password.newPasswordInput.hasFocus())
			if (password.newPasswordInput.getText().length() < 6) {
				Toast.makeText(password.getApplicationContext(), "密码太简单",
						Toast.LENGTH_SHORT).show();
				password.newPasswordChecked = false;
			} else {
				password.newPasswordChecked = true;
			}
	}
}
