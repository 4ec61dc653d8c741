/*
 * Holds the text view and check-mark view of one relation row, so that recycled rows skip
 * findViewById.
 */
package com.dorvoria.zxyj.complaint;

import android.widget.ImageView;
import android.widget.TextView;

public class RelationViewHolder {

	final RelationListAdapter adapter;

	public RelationViewHolder(RelationListAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView textView;
	public ImageView checkView;
}
