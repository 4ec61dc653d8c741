/*
 * This switches from RegistZXZ to the Login screen, passing only the account type, then calls the
 * activity's transitionAndFinish(1). Unlike the path after registration, no account or password
 * extras are sent.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

class ZxzLoginClickListener implements View.OnClickListener {

	final RegistZXZ zxzActivity;

	ZxzLoginClickListener(RegistZXZ activity) {
		this.zxzActivity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(zxzActivity, Login.class);
		intent.putExtra("type", zxzActivity.type);
		zxzActivity.startActivity(intent);
		zxzActivity.transitionAndFinish(1);
	}

}
