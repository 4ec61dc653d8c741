/*
 * Handles the negative button of a tip's request dialog, in the same shape as AcceptClickListener
 * but with message status "3". Friend requests are refused by dropping the pending link and
 * sending the sender a type-14 refusal message. Cooperation requests (user type 2, tip type 5)
 * post a different house-status change and only toast the server's answer. Every other path marks
 * the tip rejected locally and redraws the list.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class RejectClickListener implements DialogInterface.OnClickListener {
	
	final TipItemClickListener parent;
	private final TipItem tip;
	private final View view;
	
	RejectClickListener (TipItemClickListener parent, TipItem tip, View view) {
		this.parent = parent;
		this.tip = tip;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Type-1 users post the status "3" update for any tip type, but only tip type 1 drops the
		// user link and sends the refusal.
		if(parent.activity.userType == 1) {
			// 更新消息状态
			String mesgUpdateJson = XmlRequestBuilder.updateMsg(tip.getMessageId(), "3");
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", mesgUpdateJson);
			if(String.valueOf(tip.getType()).equals("1")) {
				HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
						ServiceRequest.dropUser(parent.activity.userId + "", tip.getSenderId())); 
				// 发送拒绝反馈给对方
				HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
						StatusRequest.insertMsg(parent.activity.userId + "", 1 + "", tip.getSenderId() + "",
								"拒绝消息", 14 + "", parent.activity.userName + "拒绝加您为好友！",
								"0"));
			} 
		}
		// The refusal message carries sender type "2" here, against "1" in the type-1 branch.
		if(parent.activity.userType == 2) {
			if(String.valueOf(tip.getType()).equals("2")) {
				// 更新消息状态
				String mesgUpdateJson = XmlRequestBuilder.updateMsg(tip.getMessageId(), "3");
				HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", mesgUpdateJson);
				HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", 
						UserRequestBuilder.dropCompany(parent.activity.userId + "", tip.getSenderId()));
				// 发送拒绝反馈给对方
				HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
						StatusRequest.insertMsg(parent.activity.userId + "", 2 + "", tip.getSenderId() + "",
								"拒绝消息", 14 + "", parent.activity.userName + "拒绝加您为好友！",
								"0"));
			} else if(String.valueOf(tip.getType()).equals("5")) {
				// Uses changeHouseStatus45_23 where the accept path uses changeHouseStatus45_6.
				String updateUrl = StatusRequest.changeHouseStatus45_23(tip.getMessageId());
				String updateResponse = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", updateUrl);
				Log.i("ToolTipDetailActivity", updateResponse);
				// Same answer codes as the accept path: "1" done, "-11" already handled, anything
				// else shows the error toast.
				if(updateResponse.equals("1")) {
					Toast.makeText(parent.activity, "您已经拒绝该装修客户的合作请求", Toast.LENGTH_SHORT).show();
				} else if (updateResponse.equals("-11")) {
					Toast.makeText(parent.activity, "该消息已经处理", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(parent.activity, "异常，不能拒绝合作请求", Toast.LENGTH_SHORT).show();
				}
				// The early return leaves the row at status 1 and bold.
				return;
			}
		}
		// Status 3 makes TipListAdapter show "已拒绝" for friend and cooperation rows.
		tip.setStatus(3);
		((TextView)view.findViewById(R.id.tv_content)).getPaint().setFakeBoldText(false);
		parent.activity.tipListView.invalidateViews();
	}
}
