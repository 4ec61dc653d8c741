/*
 * Touch handler that calls openCityList on the CreateJzkjActivity when a touch on the view ends
 * with the finger lifting.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateJzkjCityTouchListener implements View.OnTouchListener {
	final CreateJzkjActivity activity;

	CreateJzkjCityTouchListener(final CreateJzkjActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:// 如果按下后抬起时,
			activity.openCityList();
			break;
		default:
			break;
		}

		// Returning false does not consume the event, so the view still handles it normally.
		return false;
	}
}
