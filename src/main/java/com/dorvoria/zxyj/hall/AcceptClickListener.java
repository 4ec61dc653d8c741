/*
 * Handles the positive button of a tip's request dialog by updating the message on the server and
 * then the row on screen. For friend requests (user type 1 with tip type 1, or user type 2 with
 * tip type 2) it loads the user's groups into the activity's shared groupNames/groupIds arrays. It
 * then opens a group picker whose listener finishes the add. For user type 2 with tip type 5 it
 * posts a status change and only shows a toast. Every other path marks the tip accepted locally
 * and redraws the list.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.util.ArrayList;

class AcceptClickListener implements DialogInterface.OnClickListener {
	
	final TipItemClickListener parent;
	private final TipItem tip;
	private final View view;
	
	AcceptClickListener (TipItemClickListener parent, TipItem tip, View view) {
		this.parent = parent;
		this.tip = tip;
		this.view = view;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Type-1 users post the message update with status "2" for any tip type, but only tip type
		// 1 goes on to the group picker.
		if(parent.activity.userType == 1) {
			// 更新消息状态
			String mesgUpdateJson = XmlRequestBuilder.updateMsg(tip.getMessageId(), "2");
			HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", mesgUpdateJson);
			// 选择分组后添加好友
			if(String.valueOf(tip.getType()).equals("1")) {
				String groupRequest = UserRequestBuilder.getGroupInf(parent.activity.userId + "");
				String response = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", groupRequest);
				// The fetched groups replace the activity's list, and names and ids are written by
				// the same index, so the picker's `which` later selects groupIds[which]. Both
				// arrays must be at least as long as the list or the loop throws
				// ArrayIndexOutOfBoundsException.
				parent.activity.groups = parent.activity.parseClients(response);
				int index = 0;
				ArrayList<GroupItem> ls = (ArrayList<GroupItem>)parent.activity.groups;
				for (GroupItem i : ls) {
					parent.activity.groupNames[index] = i.getTitle();
					parent.activity.groupIds[index] = i.getId();
					index++;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
				builder.setTitle("请选择组别").setItems(parent.activity.groupNames, new AddFriendGroupListener(this, tip)).show();
			}
		}
		// For type-2 users, only tip types 2 and 5 reach the server; any other type just gets the
		// local status change below.
		if(parent.activity.userType == 2) {
			if(String.valueOf(tip.getType()).equals("2")) {
				// 更新消息状态
				String mesgUpdateJson = XmlRequestBuilder.updateMsg(tip.getMessageId(), "2");
				HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", mesgUpdateJson);
				// 选择分组后添加好友
				String groupRequest = ServiceRequest.getGroupInf2(parent.activity.userId + "");
				String response = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", groupRequest);	
				parent.activity.groups = parent.activity.parseClients(response);
				int index = 0;
				ArrayList<GroupItem> ls = (ArrayList<GroupItem>)parent.activity.groups;
				for (GroupItem i : ls) {
					parent.activity.groupNames[index] = i.getTitle();
					parent.activity.groupIds[index] = i.getId();
					index++;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
				builder.setTitle("请选择组别").setItems(parent.activity.groupNames, new CooperationGroupListener(this, tip)).show();
			} else if(String.valueOf(tip.getType()).equals("5")){
				String updateUrl = StatusRequest.changeHouseStatus45_6(tip.getMessageId());
				String updateResponse = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", updateUrl);
				// "1" means the change went through and "-11" that the message was already
				// handled; any other answer, including an empty one, shows the error toast.
				if(updateResponse.equals("1")) {
					Toast.makeText(parent.activity, "确认合作成功", Toast.LENGTH_SHORT).show();
				} else if (updateResponse.equals("-11")) {
					Toast.makeText(parent.activity, "该消息已经处理", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(parent.activity, "异常，不能确认合作请求", Toast.LENGTH_SHORT).show();
				}
				// Returning here skips the local update, so a cooperation row stays at status 1
				// and bold until reloaded.
				return;
			}
		}
		// Status 2 is set before a group is picked, so the row reads "已同意" even if the picker is
		// dismissed. Bold is cleared on the tapped row view at once, and invalidateViews redraws
		// every row from the adapter.
		tip.setStatus(2);
		((TextView)view.findViewById(R.id.tv_content)).getPaint().setFakeBoldText(false);
		parent.activity.tipListView.invalidateViews();
	}
}
