/*
 * When the team type field gains focus, this opens the same companyTypes list dialog, with
 * TeamTypeFocusSelectListener applying the pick. This is a second route alongside the click
 * listener.
 */
package com.dorvoria.zxyj.login;

import android.app.AlertDialog;
import android.view.View;

class TeamTypeFocusListener implements View.OnFocusChangeListener {

	final RegistCBS activity;

	TeamTypeFocusListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.typeInput.hasFocus()) {
			new AlertDialog.Builder(activity)
					.setTitle("选择团队")
					.setItems(activity.companyTypes,
							new TeamTypeFocusSelectListener(this)).show();
		}
	}

}
