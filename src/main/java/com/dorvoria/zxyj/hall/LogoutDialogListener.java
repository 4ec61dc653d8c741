/*
 * Logs out from a dialog by saving an empty login state of zeros and empty strings, opening
 * MainActivity with transition 1 and finishing the Mine screen.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvoria.zxyj.android.MainActivity;

class LogoutDialogListener implements DialogInterface.OnClickListener {
	final Mine mine;

	LogoutDialogListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mine.saveLoginState(0, 0, 0, "", "", "");
		Intent intent = new Intent(mine, MainActivity.class);
		mine.startActivity(intent);
		mine.applyTransition(1);
        mine.finish();
	}
}
