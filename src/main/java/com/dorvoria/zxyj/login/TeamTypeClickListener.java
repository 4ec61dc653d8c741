/*
 * When the team type field is clicked, this opens a list dialog of the activity's companyTypes.
 * TeamTypeClickSelectListener applies the choice.
 */
package com.dorvoria.zxyj.login;

import android.app.AlertDialog;
import android.view.View;

class TeamTypeClickListener implements View.OnClickListener {

	final RegistCBS activity;

	TeamTypeClickListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setTitle("请点击选择团队类型")
				.setItems(activity.companyTypes,
						new TeamTypeClickSelectListener(this)).show();

	}

}
