/*
 * Binds the activity's messages list to list rows, reusing recycled rows through a
 * MessageViewHolder kept in each row's tag. Each row shows the time, a sender label and the
 * content. The label is "我" when the message came from the local side, chosen by activity.type,
 * and the other party's name otherwise. Own messages align right, others left, and unread messages
 * from the other side are drawn bold.
 */
package com.dorvoria.zxyj.hall;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class MessageAdapter extends BaseAdapter{
	final MessageActivity activity;

	public MessageAdapter(MessageActivity messageActivity, Context context){
		this.activity = messageActivity;
		this.context = context;
	}
	
	Context context;
	
	@Override
	public int getCount() {
		// The count is read from activity.messages on each call; the adapter keeps no copy of its
		// own.
		return activity.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		// A new row is inflated and its three TextViews are looked up once; reused rows get them
		// back from the tag.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_message, null);
			holder = new MessageViewHolder(this);
			
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);

			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder) convertView.getTag();
		}
		
		MessageItem item = activity.messages.get(position);
		String time = item.getTime();
		holder.timeView.setText(time);
		
		String title = "";
		boolean isMe = false;
		
		// Type 1 treats userId as the local side and shows companyName for the other party; any
		// other type treats companyId as local and shows userName.
		if (activity.type == 1){
			if (item.getFromUserId().equals(activity.userId)) {
				title += "我";
				isMe = true;
				holder.timeView.setGravity(Gravity.RIGHT);
				holder.titleView.setGravity(Gravity.RIGHT);
			}else{
				title += activity.companyName;
				holder.timeView.setGravity(Gravity.LEFT);
				holder.titleView.setGravity(Gravity.LEFT);
			}
		}else{
			if (item.getFromUserId().equals(activity.companyId)) {
				title += "我";
				isMe = true;
				holder.timeView.setGravity(Gravity.RIGHT);
				holder.titleView.setGravity(Gravity.RIGHT);
			}else{
				title += activity.userName;
				holder.timeView.setGravity(Gravity.LEFT);
				holder.titleView.setGravity(Gravity.LEFT);
			}
		}
		
		holder.titleView.setText(title);
		holder.contentView.setText(item.getContent());

		// Bold is set or cleared on every bind because a recycled row can still carry the previous
		// row's state; read state 1 counts as unread.
		if(item.getReadStateValue() == 1 && !isMe)
			holder.contentView.getPaint().setFakeBoldText(true);
		else
			holder.contentView.getPaint().setFakeBoldText(false);

		return convertView;
	}
}
