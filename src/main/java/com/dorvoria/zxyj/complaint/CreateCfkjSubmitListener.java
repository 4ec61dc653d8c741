/*
 * Submit click handler that shows the mask layout first, then hands the submission to TaskExecutor
 * through CreateCfkjSubmitRunnable.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

import com.dorvoria.zxyj.util.TaskExecutor;

class CreateCfkjSubmitListener implements View.OnClickListener {
	final CreateCfkjActivity activity;

	CreateCfkjSubmitListener(final CreateCfkjActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.maskLayout.setVisibility(View.VISIBLE);
		TaskExecutor.execute(new CreateCfkjSubmitRunnable(this));
	}
}
