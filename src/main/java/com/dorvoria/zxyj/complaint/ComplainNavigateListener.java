/*
 * Opens the ZXZComplain screen and then finishes the current CBSComplainYiJian activity, so going
 * back from the new screen does not return here.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;

class ComplainNavigateListener implements View.OnClickListener {
	final CBSComplainYiJian activity;
	
	ComplainNavigateListener(CBSComplainYiJian activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(activity,ZXZComplain.class);
		activity.startActivity(i);
		activity.finish();
	}
}
