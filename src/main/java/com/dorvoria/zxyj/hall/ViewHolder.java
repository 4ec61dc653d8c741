/*
 * Caches a row's image, title and content views in the row tag, so recycled rows skip repeated
 * view lookups.
 */
package com.dorvoria.zxyj.hall;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView contentView;
	final CompanyListAdapter adapter;

	public ViewHolder(CompanyListAdapter adapter) {
		this.adapter = adapter;
	}
}
