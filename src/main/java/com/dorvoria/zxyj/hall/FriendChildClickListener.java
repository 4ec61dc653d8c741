/*
 * Opens a chat with the friend picked from the list. The child map's "userid" and "child" entries
 * become the other user's id and name. The list's own id and name are passed as the company side
 * of the conversation, and its userType is passed as "type".
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.Map;

// 实现这个接口，使单击孩子节点时候触发
class FriendChildClickListener implements ExpandableListView.OnChildClickListener {
	final FriendList list;

	FriendChildClickListener(FriendList list) {
		this.list = list;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		String uid = (String) ((Map) list.adapter.getChild(groupPosition, childPosition)).get("userid");
		String name = (String) ((Map) list.adapter.getChild(groupPosition, childPosition)).get("child");
		Intent intent = new Intent(list, MessageActivity.class);
		intent.putExtra("type", list.userType);
		intent.putExtra("userName", name);
		intent.putExtra("userID", uid);
		intent.putExtra("companyID", list.userId + "");
		intent.putExtra("companyName", list.userName);
		list.startActivity(intent);
		return false;
	}
}
