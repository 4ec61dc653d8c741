/*
 * On leaving the team name field, this sets nameValid from whether anything was typed. The
 * character rules are applied only by the submit handler.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class TeamNameFocusListener implements View.OnFocusChangeListener {
	final RegistCBS activity;

	TeamNameFocusListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!activity.nameInput.hasFocus()) {
			if (activity.nameInput.getText().length() == 0) {
				Toast.makeText(activity.getApplicationContext(), "团队名字不能为空",
						Toast.LENGTH_SHORT).show();
				activity.nameValid = false;
			} else {
				activity.nameValid = true;
			}
		}
	}

}
