/*
 * Every click it receives goes straight to Mine.showLogoutDialog.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class ZxzLogoutListener implements View.OnClickListener {
	final Mine mine;

	ZxzLogoutListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(View v) {
        	mine.showLogoutDialog();
	}
}
