/*
 * Closes the appraisal screen: a click on the attached view finishes the ZXZAppraise activity it
 * holds.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;

class AppraiseCloseListener implements View.OnClickListener {
	final ZXZAppraise activity;
	
	AppraiseCloseListener(ZXZAppraise activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();		
	}
	
}
