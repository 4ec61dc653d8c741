/*
 * Opens the room picker when the finger lifts. Returning false lets the touched view still process
 * the event normally.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateJzkjStructureTouchListener implements View.OnTouchListener {
	final CreateJzkjActivity activity;
	
	CreateJzkjStructureTouchListener(CreateJzkjActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			activity.openRoomPicker();
			break;
		}
		return false;
	}
}
