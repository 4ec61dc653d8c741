/*
 * Opens a tapped message in MessageDetailActivity, passing its content as the "content" extra. If
 * the message is unread and its user type differs from the screen's type, it is marked read
 * locally, ReadMarkRunnable is handed to TaskExecutor to record state 2, and the row's bold text
 * is cleared at once.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.util.TaskExecutor;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The list position is offset by one, so tapped row 1 maps to messages index 0.
		MessageItem item = activity.messages.get(position - 1);
		String content = item.getContent();
		String msgId = item.getId();
		if (item.getReadStateValue() == 1
				&& !item.getUserType().equals(activity.type + "")) {
			item.setReadState(2);
			TaskExecutor.execute(new ReadMarkRunnable(this, msgId));
			((TextView) view.findViewById(R.id.tv_content)).getPaint().setFakeBoldText(false);
		}
		Intent intent = new Intent();
		intent.setClass(activity, MessageDetailActivity.class);
		intent.putExtra("content", content);
		activity.startActivity(intent);
	}
}
