/*
 * Captures a context and text at construction. run then shows them as a short toast on whichever
 * thread executes it.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Context;
import android.widget.Toast;

// 提交线程中的提示交给UI线程显示
class ToastRunnable implements Runnable {
	final Context context;
	final String text;

	ToastRunnable(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	public void run() {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
