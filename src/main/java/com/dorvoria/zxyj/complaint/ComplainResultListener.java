/*
 * Opens the ZXZComplainResult screen on click; unlike the navigate listener, it leaves the
 * CBSComplainYiJian activity running underneath.
 */
package com.dorvoria.zxyj.complaint;

import android.content.Intent;
import android.view.View;

class ComplainResultListener implements View.OnClickListener {
	final CBSComplainYiJian activity;
	
	ComplainResultListener(CBSComplainYiJian activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(activity, ZXZComplainResult.class);
		activity.startActivity(i);
	}
}
