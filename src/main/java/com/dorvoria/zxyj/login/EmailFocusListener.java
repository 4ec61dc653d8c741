/*
 * Each time the email field gains focus, this shows a reminder toast. It checks nothing and sets
 * no flag; email format is judged only at submit.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class EmailFocusListener implements View.OnFocusChangeListener {
	final RegistCBS activity;

	EmailFocusListener(RegistCBS activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.emailInput.hasFocus()) {
			Toast.makeText(activity.getApplicationContext(),
					"邮箱是密码找回的唯一途径，您认真填写", Toast.LENGTH_SHORT).show();
		}
	}

}
