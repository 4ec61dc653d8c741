/*
 * Closes the message detail screen by finishing its activity when the attached view is clicked.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;

class MessageDetailCloseListener  implements View.OnClickListener {
	final MessageDetailActivity activity;

	MessageDetailCloseListener(MessageDetailActivity messageDetailActivity) {
		this.activity = messageDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
