/*
 * Closes the send-message screen by finishing its activity, without setting a result.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class SendMsgCloseListener implements View.OnClickListener {
	final SendMsgActivity activity;

	SendMsgCloseListener(SendMsgActivity sendMsgActivity) {
		this.activity = sendMsgActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
