/*
 * Handles a click on the appraisal confirmation dialog, either posting a new appraisal or deleting
 * an existing one, depending on the action code given at construction. Both branches send an XML
 * request to the server and treat the reply "1" as success. Success shows a toast, calls
 * runTransition with 1 and finishes the activity. Any other reply shows a network-error toast and
 * cancels the dialog.
 */
package com.dorvoria.zxyj.complaint;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class AppraiseDialogListener implements DialogInterface.OnClickListener {
	final ZXZAppraise activity;
	/**
	 * Action code: "0" submits a new appraisal and "1" deletes one; any other value makes a click
	 * do nothing.
	 */
	private final String action;
	
	AppraiseDialogListener(ZXZAppraise activity, String action){
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(action.equals("0")){
			// Rating and comment become strings by concatenation, so a rating of 4.5 is sent as
			// "4.5".
			String postXml = XmlRequestBuilder.insertAppraise(activity.userId, activity.companyId, activity.appointId,
					activity.ratingBar.getRating()+"", activity.appraiseEdit.getText()+"", activity.defaultValue);
			String response = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", postXml);
			if(response.equals("1")){//评价提交成功
				Toast.makeText(activity.getApplicationContext(), "对"+activity.companyName+"的评价已经提交", Toast.LENGTH_SHORT).show();
				ZXZAppraise.runTransition(activity, 1);
				activity.finish();
			}else{
				Toast.makeText(activity.getApplicationContext(), "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		}else if(action.equals("1")){
			String postXml = XmlRequestBuilder.deleteAppraise(activity.appraiseId);
			String response = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", postXml);
			if(response.equals("1")){//评价删除成功
				Toast.makeText(activity.getApplicationContext(), "对"+activity.companyName+"的评价已经删除", Toast.LENGTH_SHORT).show();
				ZXZAppraise.runTransition(activity, 1);
				activity.finish();
			}else{
				Toast.makeText(activity.getApplicationContext(), "网络异常,请稍后再试", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}
		}
	}
}
