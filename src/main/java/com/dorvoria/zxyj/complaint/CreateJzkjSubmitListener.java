/*
 * Submit click handler that shows the overlay layout first, then hands the submission to
 * TaskExecutor through CreateJzkjSubmitRunnable.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

import com.dorvoria.zxyj.util.TaskExecutor;

class CreateJzkjSubmitListener implements View.OnClickListener {
	final CreateJzkjActivity activity;

	CreateJzkjSubmitListener(final CreateJzkjActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.overlayLayout.setVisibility(View.VISIBLE);
		TaskExecutor.execute(new CreateJzkjSubmitRunnable(this));
	}
}
