/*
 * This copies the chosen team type label into typeInput and stores its position as companyType.
 */
package com.dorvoria.zxyj.login;

import android.content.DialogInterface;

class TeamTypeClickSelectListener implements DialogInterface.OnClickListener {

	final TeamTypeClickListener teamTypeClickListener;

	TeamTypeClickSelectListener(TeamTypeClickListener listener) {
		this.teamTypeClickListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		teamTypeClickListener.activity.typeInput
				.setText(teamTypeClickListener.activity.companyTypes[which]);
		// The which index is zero-based, so companyType is one-based: the first item gives 1.
		teamTypeClickListener.activity.companyType = which + 1;
	}

}
