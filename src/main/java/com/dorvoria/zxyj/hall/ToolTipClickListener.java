/*
 * Starts ToolTipActivity for a result under request code 16, which the friend list's result
 * handler must match.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;

class ToolTipClickListener implements View.OnClickListener {
	final FriendList list;

	ToolTipClickListener(FriendList list) {
		this.list = list;
	}

	public void onClick(View v) {
		Intent it = new Intent(list, ToolTipActivity.class);
		list.startActivityForResult(it, 16);
	}
}
