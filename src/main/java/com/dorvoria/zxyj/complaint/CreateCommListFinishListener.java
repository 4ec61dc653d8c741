/*
 * Back handler for the list screen that finishes it without setting a result, so no content is
 * returned.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class CreateCommListFinishListener implements View.OnClickListener {
	final CreateCommListActivity activity;

	CreateCommListFinishListener(final CreateCommListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
