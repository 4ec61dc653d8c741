/*
 * Click handler that closes the CBSComplain screen and returns to the activity beneath it.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

class ComplainBackListener implements View.OnClickListener{
	final CBSComplain activity;

	ComplainBackListener(CBSComplain activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
