/*
 * Opens the decoration-type list when the finger lifts. Returning false lets the touched view
 * still handle the event itself.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateJzkjDecorateTouchListener implements View.OnTouchListener {

	final CreateJzkjActivity activity;
	
	CreateJzkjDecorateTouchListener(CreateJzkjActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			activity.openDecorateTypeList();
			break;
		}
		return false;
	}

}
