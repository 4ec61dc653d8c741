/*
 * Shows the area dialog when the finger lifts. Returning false lets the touched view still process
 * the event normally.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateXzlkjAreaTouchListener implements View.OnTouchListener {
	final CreateXzlkjActivity activity;
	
	CreateXzlkjAreaTouchListener(CreateXzlkjActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			activity.showAreaDialog();
			break;
		}
		return false;
	}

}
