/*
 * Back button handler that closes the ZXZOpinion screen without sending anything.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class OpinionFinishListener implements View.OnClickListener {
	final ZXZOpinion opinion;

	OpinionFinishListener(final ZXZOpinion opinion) {
		this.opinion = opinion;
	}

	public void onClick(View v) {
		// 完成编辑, 关闭窗口
		opinion.finish();
	}
}
