/*
 * Returns the four values typed into KjjgActivity to the caller. Each edit field's text goes into
 * the result intent under "shi", "ting", "chu" and "wei". The result is marked RESULT_OK and the
 * activity finishes.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class KjjgConfirmListener implements View.OnClickListener {
	final KjjgActivity activity;
	
	KjjgConfirmListener(KjjgActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("shi", activity.shiEdit.getText().toString());
		intent.putExtra("ting", activity.tingEdit.getText().toString());
		intent.putExtra("chu", activity.chuEdit.getText().toString());
		intent.putExtra("wei", activity.weiEdit.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
