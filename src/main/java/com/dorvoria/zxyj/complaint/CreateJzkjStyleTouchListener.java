/*
 * Opens the style list when the finger lifts. Returning false lets the touched view still process
 * the event normally.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateJzkjStyleTouchListener implements View.OnTouchListener {
	final CreateJzkjActivity activity;
	
	CreateJzkjStyleTouchListener(CreateJzkjActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			activity.openStyleList();
			break;
		}
		return false;
	}

}
