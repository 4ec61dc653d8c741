/*
 * Caches one list row's title and icon views, so a recycled row is refilled without looking them
 * up again.
 */
package com.dorvoria.zxyj.complaint;

import android.widget.ImageView;
import android.widget.TextView;

public class CommListViewHolder {
	final CreateCommListAdapter adapter;
	public TextView title;
	public ImageView icon;

	public CommListViewHolder(final CreateCommListAdapter adapter) {
		this.adapter = adapter;
	}
}
