/*
 * On leaving the RegistZXZ nickname field, this shows a toast when the field is empty. It sets no
 * flag, so nothing here blocks a later submit.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class ZxzNickFocusListener implements View.OnFocusChangeListener {

	final RegistZXZ zxzActivity;

	ZxzNickFocusListener(RegistZXZ activity) {
		this.zxzActivity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!zxzActivity.nameInput.hasFocus()) {
			if (zxzActivity.nameInput.getText().length() == 0) {
				Toast.makeText(zxzActivity.getApplicationContext(), "昵称不能为空",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
