package com.dorvoria.zxyj.complaint;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final CreateXzlkjActivity activity;
	
	ConsumeTouchListener(CreateXzlkjActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
