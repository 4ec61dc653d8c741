/*
 * Click handler that closes the given construction activity by calling its finish() on any click.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

class ConstructionBackListener implements View.OnClickListener
{
	final CBSConstruction construction;
	
	ConstructionBackListener(CBSConstruction c)
	{
		construction = c;
	}
	
	@Override
	public void onClick(View v) 
	{
		construction.finish();
	}
}
