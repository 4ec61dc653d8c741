/*
 * Back button handler that closes the ZXZInfo screen without sending the edits.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class InfoFinishListener implements View.OnClickListener {
	final ZXZInfo info;

	InfoFinishListener(final ZXZInfo info) {
		this.info = info;
	}

	public void onClick(View v) {
		// 完成编辑, 关闭窗口
		info.finish();
	}
}
