/*
 * Finishes a friend-request accept once a group is picked in the dialog opened by
 * AcceptClickListener. It posts a new company detail built from the sender id and the chosen group
 * id. Only when the server answers "1" does it post the client-detail and bid updates, send the
 * sender a type-14 agreement message and toast. Any other answer does nothing visible.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class AddFriendGroupListener implements DialogInterface.OnClickListener {
	
	final AcceptClickListener parent;
	private final TipItem tip;
	
	AddFriendGroupListener(AcceptClickListener parent, TipItem tip) {
		this.parent = parent;
		this.tip = tip;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// `which` is the tapped row of the picker, which lists groupNames in the same order as
		// groupIds.
		String companyUrl = XmlRequestBuilder.newComDetail(parent.parent.activity.buildCompanyJson(tip.getSenderId(), parent.parent.activity.groupIds[which]));
		String companyAddResponse = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", companyUrl);
		if (companyAddResponse.equals("1")) {
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
					XmlRequestBuilder.updateClientDetail("2", parent.parent.activity.userId + "", tip.getSenderId()));
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", 
					XmlRequestBuilder.updateBid(parent.parent.activity.userId + "", tip.getSenderId()));
			// 发送同意反馈给对方
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
					StatusRequest.insertMsg(parent.parent.activity.userId + "", 1 + "", tip.getSenderId() + "",
							"同意消息", 14 + "", parent.parent.activity.userName + "同意加您为好友！",
							"0"));
			Toast.makeText(parent.parent.activity.getApplicationContext(), "添加成功", 
					Toast.LENGTH_SHORT).show();
		}
	}
	
}
