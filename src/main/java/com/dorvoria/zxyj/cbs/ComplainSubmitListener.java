/*
 * Click handler that hands each click to the complaint activity's showConfirmDialog(), where
 * confirmation is handled.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;

class ComplainSubmitListener implements View.OnClickListener
{
	final CBSComplain complain;
	
	ComplainSubmitListener(CBSComplain c)
	{
		complain = c;
	}
	
	@Override
	public void onClick(View v) 
	{
		complain.showConfirmDialog();
	}
}
