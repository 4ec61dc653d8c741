/*
 * Opens the decoration-type list when the finger lifts. Returning false lets the touched view
 * still process the event normally.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateXzlkjDecorateTouchListener implements View.OnTouchListener {
	final CreateXzlkjActivity activity;
	
	CreateXzlkjDecorateTouchListener(CreateXzlkjActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			activity.openDecorationTypeList();
			break;
		}
		return false;
	}

}
