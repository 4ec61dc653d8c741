/*
 * Caches the five TextViews of one tip row; TipListAdapter stores it as the row's tag and reuses
 * it when the row is recycled.
 */
package com.dorvoria.zxyj.hall;

import android.widget.TextView;

public class TipViewHolder {
	
	final TipListAdapter adapter;
	
	public TextView timeView;
	public TextView titleView;
	public TextView contentView;
	public TextView attachmentView;
	public TextView processView;
	
	public TipViewHolder(TipListAdapter adapter) {
		this.adapter = adapter;
	}
}
