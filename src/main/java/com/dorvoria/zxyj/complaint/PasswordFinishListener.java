/*
 * Back button handler that closes the ZXZPassword screen without changing the password.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class PasswordFinishListener implements View.OnClickListener {
	final ZXZPassword password;

	PasswordFinishListener(final ZXZPassword password) {
		this.password = password;
	}

	public void onClick(View v) {
		// 完成编辑, 关闭窗口
		password.finish();
	}
}
