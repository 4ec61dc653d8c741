/*
 * Dialog cancel handler that dismisses the password confirmation dialog and keeps the entered
 * passwords.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;

class PasswordDialogCancelListener implements DialogInterface.OnClickListener {
	final ZXZPassword password;

	PasswordDialogCancelListener(final ZXZPassword password) {
		this.password = password;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
