/*
 * Click handler that finishes the ZXZComplain activity it was created with, closing the complaint
 * screen.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class ComplainCloseListener implements View.OnClickListener {
	final ZXZComplain activity;
	
	ComplainCloseListener(ZXZComplain activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
