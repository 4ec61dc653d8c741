/*
 * Opens a chat with the company picked from the list. The child map's "id" and "child" entries
 * fill the company id and name extras. The list's own user id and name fill the user side before
 * MessageActivity starts.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.Map;

class FriendCompanyClickListener implements ExpandableListView.OnChildClickListener {
	final FriendList list;

	FriendCompanyClickListener(FriendList list) {
		this.list = list;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		String name = (String) ((Map) list.adapter.getChild(groupPosition, childPosition)).get("child");
		String uid = (String) ((Map) list.adapter.getChild(groupPosition, childPosition)).get("id");
		Intent intent = new Intent(list, MessageActivity.class);
		intent.putExtra("type", list.userType);
		intent.putExtra("userName", list.userName);
		intent.putExtra("userID", list.userId + "");
		intent.putExtra("companyID", uid);
		intent.putExtra("companyName", name);
		list.startActivity(intent);
		return false;
	}
}
