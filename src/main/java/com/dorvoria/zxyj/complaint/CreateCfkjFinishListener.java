/*
 * Click handler that closes the CreateCfkjActivity screen by calling finish, without setting any
 * result.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class CreateCfkjFinishListener implements View.OnClickListener {
	final CreateCfkjActivity activity;

	CreateCfkjFinishListener(final CreateCfkjActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
