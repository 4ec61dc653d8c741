/*
 * Closes the range screen by finishing it without setting any result code or data.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class RangeCloseClickListener implements View.OnClickListener{
	final CBSRange rangeActivity;
     RangeCloseClickListener(CBSRange rangeActivity) {
		this.rangeActivity = rangeActivity;
	}
	@Override
	public void onClick(View v){
    	 rangeActivity.finish();
	}



}
