/*
 * Confirms cooperation with a checked provider for the activity's house. It takes the first list
 * item whose status is in the adapter's checked set and posts that status with the house id to the
 * server. The reply is mapped to a toast; only the reply "1" sets RESULT_OK and finishes the
 * activity.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.bean.InfoBean;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

class SureCorConfirmListener implements View.OnClickListener {
	final SureCorRelationActivity activity;
	
	SureCorConfirmListener(SureCorRelationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty string means nothing is checked; if several rows are checked, only the first in
		// list order is sent.
		String relationId = "";
		// 勾选记在适配器中, 不在屏幕上的行也算
		for(int i = 0; i < activity.relationList.size(); i++){
			InfoBean info = (InfoBean)activity.relationList.get(i);
			if(activity.relationAdapter.checkedIds.contains(info.getStatus())){
				relationId = info.getStatus();
				break;
			}
		}
		if(relationId.equals("")){
			Toast.makeText(activity, "请先选择合作的服务商", Toast.LENGTH_SHORT).show();
		}else{
			String postXml = StatusRequest.changeHouseStatus23_45(activity.houseId+"", relationId);
			String response = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", postXml);
			// The reply "-10", and any other reply except "1", keeps the screen open so the user
			// can choose again.
			if(response.equals("-10")){
				Toast.makeText(activity, "该服务商没有应标该空间", Toast.LENGTH_SHORT).show();
			}else if(response.equals("1")){
				Toast.makeText(activity, "确认合作成功，等待服务商确认", Toast.LENGTH_SHORT).show();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}else{
				Toast.makeText(activity, "该空间现在不能确认合作服务商", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
