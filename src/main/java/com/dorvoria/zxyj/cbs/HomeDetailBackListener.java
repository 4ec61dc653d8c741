/*
 * Click handler that first applies transition 1 on the home-detail activity and only then finishes
 * it.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

class HomeDetailBackListener implements View.OnClickListener
{
	final CBSHomeDetail detail;
	
	HomeDetailBackListener(CBSHomeDetail detail)
	{
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) 
	{
		detail.applyTransition(1);
		detail.finish();
	}
	
	
}
