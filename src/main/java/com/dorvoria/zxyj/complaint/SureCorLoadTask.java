/*
 * Loads the provider relations for the activity's house in the background and stores the parsed
 * list in the activity. Back on the UI thread, it either warns that none were found or refreshes
 * the adapter.
 */
package com.dorvoria.zxyj.complaint;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class SureCorLoadTask extends AsyncTask<Void, Void, Void> {
	final SureCorRelationActivity activity;
	
	SureCorLoadTask(SureCorRelationActivity activity){
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String postXml = XmlRequestBuilder.getBidInf2(activity.houseId);
			String response = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", postXml);
			Log.i("SureCorRelationActivity", response);
			activity.relationList = activity.parseRelations(response);
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		 if(activity.relationList.size() == 0){
			 Toast.makeText(activity.getApplicationContext(), "没有找到合作的服务商，不能确认合作", Toast.LENGTH_LONG).show();
		 }else{
			 activity.relationAdapter.notifyDataSetChanged();
		 }
	}
}
