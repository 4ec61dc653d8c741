/*
 * Returns false so group clicks are not consumed and the expandable list's default expand and
 * collapse handling runs.
 */
package com.dorvoria.zxyj.hall;

import android.view.View;
import android.widget.ExpandableListView;

// 单击打开或者关闭组
class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	final FriendList list;

	GroupClickListener(FriendList list) {
		this.list = list;
	}

	public boolean onGroupClick(ExpandableListView parent, final View v, int groupPosition, long id) {
		return false;
	}
}
