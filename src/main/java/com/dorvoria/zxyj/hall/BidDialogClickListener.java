/*
 * Sends a directed bid for the house picked in the dialog to the company shown on the detail
 * screen. The dialog's `which` index reads both the houseIds and the houseNames arrays, so the
 * dialog's items must line up with those arrays. A server check runs first, so a house already
 * opened to this company is not sent again. A new bid is then posted, and only on a reply of "1"
 * is a notification message posted and a toast shown.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BidDialogClickListener implements DialogInterface.OnClickListener {
	final AddFriendOrBidClickListener parent;

	BidDialogClickListener(AddFriendOrBidClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		String bidCheck = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
				XmlRequestBuilder.checkBidSend(parent.detail.houseIds[which], parent.detail.companyId + ""));
		// Only the literal reply "true" counts as already sent; any other reply, including an
		// error text, goes on to send the bid.
		if (bidCheck.equals("true")) {
			Toast.makeText(parent.detail.getApplicationContext(), "已经向该服务商公开该房子,请忽重复发送", Toast.LENGTH_SHORT).show();
		} else {
			JSONObject bid = new JSONObject();
			try {
				bid.put("send_type", 2);
				bid.put("bid_status", 2);
				bid.put("company_id", parent.detail.companyId);
				bid.put("user_id", parent.detail.userId);
				bid.put("house_id", parent.detail.houseIds[which]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// newBidSend takes JSON array text, so the single bid record is wrapped in a
			// one-element array.
			JSONArray array = new JSONArray();
			array.put(bid);
			String bidResult = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
					XmlRequestBuilder.newBidSend(array.toString()));
			if (bidResult.equals("1")) {
				HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", StatusRequest.insertMsg(parent.detail.userId + "", "1",
						parent.detail.companyId + "", "定向招标", "10",
						parent.detail.userName + "的装修空间" + parent.detail.houseNames[which] + "对您公开", parent.detail.houseIds[which] + ""));
				Toast.makeText(parent.detail.getApplicationContext(), "方案已指定发送", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
