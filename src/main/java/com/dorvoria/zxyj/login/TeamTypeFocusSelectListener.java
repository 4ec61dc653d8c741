/*
 * This applies a pick from the focus-opened type dialog. It writes the label into typeInput and
 * sets companyType to the one-based position, so the second item gives 2.
 */
package com.dorvoria.zxyj.login;

import android.content.DialogInterface;

class TeamTypeFocusSelectListener implements DialogInterface.OnClickListener {

	final TeamTypeFocusListener teamTypeListener;

	TeamTypeFocusSelectListener(TeamTypeFocusListener listener) {
		this.teamTypeListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		teamTypeListener.activity.typeInput
				.setText(teamTypeListener.activity.companyTypes[which]);
		teamTypeListener.activity.companyType = which + 1;
	}

}
