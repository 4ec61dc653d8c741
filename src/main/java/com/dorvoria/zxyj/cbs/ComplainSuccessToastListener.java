/*
 * On click, shows a short toast through the complaint activity's application context; it neither
 * finishes nor changes that activity.
 */
package com.dorvoria.zxyj.cbs;

import android.view.View;
import android.widget.Toast;

class ComplainSuccessToastListener implements View.OnClickListener 
{
	final CBSComplain complain;
	ComplainSuccessToastListener(CBSComplain c)
	{
		complain = c;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(complain.getApplicationContext(),
				"申诉成功，请耐心等待处理结果！",
				Toast.LENGTH_SHORT)
				.show();
		
	}
}
