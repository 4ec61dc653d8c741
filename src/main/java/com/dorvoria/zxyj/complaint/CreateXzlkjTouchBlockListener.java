/*
 * Touch listener that consumes every event by returning true, so the view it is attached to
 * absorbs all of its touches.
 */
package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class CreateXzlkjTouchBlockListener implements View.OnTouchListener {
	final CreateXzlkjActivity activity;
	
	CreateXzlkjTouchBlockListener(CreateXzlkjActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
