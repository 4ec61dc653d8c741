/*
 * Touch handler with no state whose only task is to consume every touch event on the view it is
 * attached to.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateJzkjTouchBlockListener implements View.OnTouchListener {
	final CreateJzkjActivity activity;

	CreateJzkjTouchBlockListener(final CreateJzkjActivity activity) {
		this.activity = activity;
	}

	// 消费触摸事件，避免事件反应到其他组件身上
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
