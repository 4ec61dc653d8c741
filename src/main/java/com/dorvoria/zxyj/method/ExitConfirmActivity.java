/*
 * Intercepts the back key in every screen that extends it and shows a confirm dialog. The activity
 * finishes only when 确定 is tapped; 取消 has no listener and just closes the dialog.
 */
package com.dorvoria.zxyj.method;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** Base of the main tabs: the back key asks before leaving the app. */
public class ExitConfirmActivity extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton("取消", null).show();
			// Returning true consumes the key, so the default back handling never finishes the
			// activity behind the dialog.
			return true;
		}
		// Any other key falls through to the normal Activity handling.
		return super.onKeyDown(keyCode, event);
	}
}
