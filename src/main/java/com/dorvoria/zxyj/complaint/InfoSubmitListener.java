/*
 * Submit button handler that passes control to validateAndConfirm on the ZXZInfo screen.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class InfoSubmitListener implements View.OnClickListener {
	final ZXZInfo info;

	InfoSubmitListener(final ZXZInfo info) {
		this.info = info;
	}

	public void onClick(View v) {
		// 提交编辑
		info.validateAndConfirm();
	}
}
