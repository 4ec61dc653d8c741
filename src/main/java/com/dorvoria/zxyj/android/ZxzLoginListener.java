/*
 * On click, sets the main activity's login type to 1, passes it to Login as the "type" extra, then
 * finishes the main activity with transition 1.
 */
package com.dorvoria.zxyj.android;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.login.Login;

class ZxzLoginListener implements View.OnClickListener {
	final MainActivity activity;

	ZxzLoginListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.type = 1;
		Intent intent = new Intent(activity, Login.class);
		intent.putExtra("type", activity.type);
		activity.startActivity(intent);
		activity.finishWithAnimation(1);
	}

}
