/*
 * Click handler that ends the given complaint-result activity by calling its finish() on every
 * click.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

class ComplainResultBackListener implements View.OnClickListener
{
	final CBSComplainResult result;
	
	ComplainResultBackListener(CBSComplainResult r)
	{
		result = r;
	}
	
	@Override
	public void onClick(View v) 
	{
		result.finish();
	}
}
