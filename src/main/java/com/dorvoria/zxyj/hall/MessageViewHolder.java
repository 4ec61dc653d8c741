/*
 * Caches a row's time, title and content TextViews so MessageAdapter looks them up only when the
 * row is first inflated.
 */
package com.dorvoria.zxyj.hall;

import android.widget.TextView;

public class MessageViewHolder {
	
	public MessageViewHolder(MessageAdapter messageAdapter) {
		this.adapter = messageAdapter;
	}

	public TextView timeView;
	public TextView titleView;
	public TextView contentView;
	
	final MessageAdapter adapter;
}
