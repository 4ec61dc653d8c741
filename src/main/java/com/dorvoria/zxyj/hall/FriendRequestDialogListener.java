/*
 * Sends a friend request for the house picked in the dialog, using a body the detail screen builds
 * from that house's id. Only a server reply of "1" is acted on. It then posts a notification
 * message to the company, shows a toast asking the user to wait for confirmation and relabels the
 * button for a directed bid. Any other reply changes nothing on screen.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

class FriendRequestDialogListener implements DialogInterface.OnClickListener {
	final AddFriendOrBidClickListener parent;

	FriendRequestDialogListener(AddFriendOrBidClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		String addResult = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
				XmlRequestBuilder.newComDetail(parent.detail.buildGroupJson(parent.detail.houseIds[which])));
		if (addResult.equals("1")) {
			HttpUtils.httpPost(
					"http://203.0.113.10:8080/cyweb/forother.action",
					StatusRequest.insertMsg(parent.detail.userId + "", "1", parent.detail.companyId + "", "好友请求", "2", "我有房子要装修，想与您合作",
							"0"));
			Toast.makeText(parent.detail.getApplicationContext(), "添加成功，请等待对方确认", Toast.LENGTH_SHORT).show();
			parent.detail.changeButton.setText("定向招标");
		}
	}
}
