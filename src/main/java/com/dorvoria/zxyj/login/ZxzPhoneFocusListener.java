/*
 * On leaving the RegistZXZ phone field, this shows a toast unless the entry is exactly 11
 * characters. Length is the only check, and no flag is written.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class ZxzPhoneFocusListener implements View.OnFocusChangeListener {
	final RegistZXZ zxzActivity;

	ZxzPhoneFocusListener(RegistZXZ activity) {
		this.zxzActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!zxzActivity.phoneInput.hasFocus()) {
			if (zxzActivity.phoneInput.getText().length() != 11) {
				Toast.makeText(zxzActivity.getApplicationContext(), "手机号码格式错误",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
