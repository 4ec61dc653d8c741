/*
 * Click handler that finishes the GywmActivity it was given, so the screen closes and the previous
 * one shows again.
 */
package com.dorvoria.zxyj.android;

import android.view.View;

class GywmBackListener implements View.OnClickListener {
	final GywmActivity activity;

	GywmBackListener(GywmActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
