/*
 * On leaving the confirm field, this compares both password entries as text and stores the result
 * in the activity's passwordsMatch flag.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {

	final RegistCBS activity;

	ConfirmPasswordFocusListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!activity.passwordAgainInput.hasFocus()) {
			// Appending an empty string turns each Editable into a String, so equals compares the
			// typed text. Two empty fields count as a match.
			String pass0 = activity.passwordAgainInput.getText() + "", pass1 = activity.passwordInput
					.getText() + "";
			if (pass0.equals(pass1)) {
				activity.passwordsMatch = true;
			} else {
				Toast.makeText(activity.getApplicationContext(), "密码不一致",
						Toast.LENGTH_SHORT).show();
				activity.passwordsMatch = false;
			}
		}
	}

}
