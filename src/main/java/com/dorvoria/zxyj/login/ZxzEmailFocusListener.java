/*
 * Each time the RegistZXZ email field gains focus, this shows a reminder toast. No validation or
 * flag is involved.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class ZxzEmailFocusListener implements View.OnFocusChangeListener {
	final RegistZXZ zxzActivity;

	ZxzEmailFocusListener(RegistZXZ activity) {
		this.zxzActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (zxzActivity.emailInput.hasFocus()) {
			Toast.makeText(zxzActivity.getApplicationContext(),
					"邮箱是密码找回的唯一途径，您认真填写", Toast.LENGTH_SHORT).show();
		}
	}
}
