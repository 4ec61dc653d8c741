package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;

class SureCorConfirmListener implements View.OnClickListener {
	final SureCorRelationActivity activity;
	
	SureCorConfirmListener(SureCorRelationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String relationId = "";
		for(int i = 0; i < activity.relationListView.getChildCount(); i++){
			View child = activity.relationListView.getChildAt(i);
			TextView textView = (TextView)child.findViewById(R.id.tv_item);
			ImageView checkView = (ImageView)child.findViewById(R.id.iv_item);
			if(checkView.getVisibility() == View.VISIBLE){
				relationId = textView.getTag().toString();
				break;
			}
		}
		if(relationId.equals("")){
			Toast.makeText(activity, "请先选择合作的服务商", Toast.LENGTH_SHORT).show();
		}else{
			String postXml = StatusRequest.changeHouseStatus23_45(activity.houseId+"", relationId);
			String response = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", postXml);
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
