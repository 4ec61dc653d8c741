/*
 * Cooperation counterpart of AddFriendGroupListener for type-2 users. It builds a client record
 * from the sender and the group picked by index, posts it, and logs the raw answer. Only on "1"
 * does it set the group detail to "2", send a type-14 agreement message with sender type "2" and
 * toast.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class CooperationGroupListener implements DialogInterface.OnClickListener {
	
	final AcceptClickListener parent;
	private final TipItem tip;
	
	CooperationGroupListener(AcceptClickListener parent, TipItem tip) {
		this.parent = parent;
		this.tip = tip;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// groupIds was filled by AcceptClickListener in the same order as the names shown, so
		// `which` lines up with the chosen group.
		String clientJson = parent.parent.activity.buildClientJson(tip.getSenderId(), parent.parent.activity.groupIds[which]);
		String clientResponse = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", XmlRequestBuilder.newClientDetail(clientJson));
		Log.i("FriendList", "ii:" + clientResponse);
		if (clientResponse.equals("1")) {
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", XmlRequestBuilder.updateGroupDetail("2", tip.getSenderId(), parent.parent.activity.userId + ""));
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
					StatusRequest.insertMsg(parent.parent.activity.userId+"", 2 + "", tip.getSenderId() + "",
							"同意消息", 14 + "", parent.parent.activity.userName + "同意加您为好友！",
							"0"));
			Toast.makeText(parent.parent.activity.getApplicationContext(), "添加成功", 
					Toast.LENGTH_SHORT).show();
		}
	}
	
}
