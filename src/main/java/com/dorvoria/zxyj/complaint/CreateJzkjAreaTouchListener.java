/*
 * Touch handler that calls pickArea on the CreateJzkjActivity when the finger lifts off the view.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateJzkjAreaTouchListener implements View.OnTouchListener {
	final CreateJzkjActivity activity;

	CreateJzkjAreaTouchListener(final CreateJzkjActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:// 如果按下后抬起时
			activity.pickArea();
			break;
		default:
			break;
		}

		// Returning false leaves the event unconsumed, so the view keeps its own touch handling.
		return false;
	}
}
