/*
 * Dismisses the dialog by cancelling it when its button is pressed; the stored Mine reference is
 * not used.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final Mine mine;

	DialogCancelListener(Mine mine) {
		this.mine = mine;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
