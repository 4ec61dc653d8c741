/*
 * On leaving the RegistZXZ confirm field, this compares both password entries as text and records
 * the result in passwordsMatch, with a toast on a mismatch.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class ZxzConfirmPasswordFocusListener implements View.OnFocusChangeListener {

	final RegistZXZ zxzActivity;

	ZxzConfirmPasswordFocusListener(RegistZXZ activity) {
		this.zxzActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!zxzActivity.passwordAgainInput.hasFocus()) {
			// Concatenating an empty string yields Strings, so equals compares the typed text. Two
			// empty fields count as a match.
			String pass0 = zxzActivity.passwordAgainInput.getText() + "", pass1 = zxzActivity.passwordInput
					.getText() + "";
			if (pass0.equals(pass1)) {
				zxzActivity.passwordsMatch = true;
			} else {
				Toast.makeText(zxzActivity.getApplicationContext(), "密码不一致",
						Toast.LENGTH_SHORT).show();
				zxzActivity.passwordsMatch = false;
			}
		}

	}

}
