/*
 * Closes the tool tip screen, first setting RESULT_OK so the starting activity receives a success
 * result.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.view.View;

class ToolTipCloseListener implements View.OnClickListener {
	final ToolTipActivity activity;

	ToolTipCloseListener(ToolTipActivity toolTipActivity) {
		this.activity = toolTipActivity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
