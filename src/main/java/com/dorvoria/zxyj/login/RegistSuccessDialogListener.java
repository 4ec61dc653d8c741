/*
 * When the registration success dialog is confirmed, this opens Login with extras for the account
 * type, a fromRegister flag, and the account and password just entered. It then calls
 * transitionAndFinish(1) on the registration activity.
 */
package com.dorvoria.zxyj.login;

import android.content.DialogInterface;
import android.content.Intent;

class RegistSuccessDialogListener implements DialogInterface.OnClickListener {

	final RegistSubmitListener registListener;

	RegistSuccessDialogListener(RegistSubmitListener listener) {
		this.registListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(registListener.activity, Login.class);
		intent.putExtra("type", registListener.activity.type);
		intent.putExtra("fromRegister", true);
		// The text is read at click time, so the extras hold whatever the fields contain when the
		// button is pressed.
		intent.putExtra("registerAcc", registListener.activity.accountInput.getText()
				.toString());
		intent.putExtra("registerPass", registListener.activity.passwordInput.getText()
				.toString());
		registListener.activity.startActivity(intent);
		registListener.activity.transitionAndFinish(1);
	}
}
