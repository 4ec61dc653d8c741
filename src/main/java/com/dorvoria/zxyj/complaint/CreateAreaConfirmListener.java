/*
 * Click handler that ends the area screen with RESULT_OK and an empty Intent, so the caller sees
 * success but receives no extras.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CreateAreaConfirmListener implements View.OnClickListener {
	final CreateAreaActivity activity;

	CreateAreaConfirmListener(final CreateAreaActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// 完成编辑, 关闭窗口
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);// 带参数结束该页
		activity.finish();
	}
}
