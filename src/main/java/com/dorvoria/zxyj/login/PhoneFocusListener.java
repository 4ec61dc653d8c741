/*
 * On leaving the mobile field, this warns when the entry is not exactly 11 characters long. It
 * sets no flag, so the submit handler's own pattern check decides.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final RegistCBS activity;

	PhoneFocusListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!activity.mobileInput.hasFocus()) {
			if (activity.mobileInput.getText().length() != 11) {
				Toast.makeText(activity.getApplicationContext(), "手机号码格式错误",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
