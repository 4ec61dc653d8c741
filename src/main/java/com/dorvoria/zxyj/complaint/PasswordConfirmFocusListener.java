/*
 * Focus handler for the repeat-password field that compares its text with the new password. It
 * records the result in againPasswordChecked and shows a toast on a mismatch.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.Toast;

class PasswordConfirmFocusListener implements View.OnFocusChangeListener {
	final ZXZPassword password;

	PasswordConfirmFocusListener(final ZXZPassword password) {
		this.password = password;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// 检测密码
		if (!password.againPasswordInput.hasFocus())
			if (!("" + password.againPasswordInput.getText())
					.equals(("" + password.newPasswordInput.getText()))) {
				Toast.makeText(password.getApplicationContext(), "密码不一致",
						Toast.LENGTH_SHORT).show();
				password.againPasswordChecked = false;
			} else {
				password.againPasswordChecked = true;
			}
	}
}
