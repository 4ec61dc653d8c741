/*
 * Click handler that closes the CreateJzkjActivity screen by calling finish, without setting any
 * result.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class CreateJzkjFinishListener implements View.OnClickListener {
	final CreateJzkjActivity activity;

	CreateJzkjFinishListener(final CreateJzkjActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
