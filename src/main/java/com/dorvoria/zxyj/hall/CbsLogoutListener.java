/*
 * Click handler that only asks Mine to show its logout dialog.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class CbsLogoutListener implements View.OnClickListener {
	final Mine mine;

	CbsLogoutListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
        	mine.showLogoutDialog();
	}
}
