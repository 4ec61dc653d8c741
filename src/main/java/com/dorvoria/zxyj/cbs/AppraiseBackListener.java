/*
 * Click handler that closes the given appraise activity by calling its finish() on any click.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

class AppraiseBackListener implements View.OnClickListener
{
	final CBSAppraise appraise;
	
	AppraiseBackListener(CBSAppraise a)
	{
		appraise = a;
	}
	
	@Override
	public void onClick(View v) 
	{
		appraise.finish();
	}
}
