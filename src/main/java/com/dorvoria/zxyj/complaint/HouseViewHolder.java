/*
 * Holds the icon, title and content views of one house row, so getView can reuse them without
 * looking them up again.
 */
package com.dorvoria.zxyj.complaint;

import android.widget.ImageView;
import android.widget.TextView;

public class HouseViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView content;
    final HouseListAdapter adapter;

    public HouseViewHolder(HouseListAdapter adapter) {
        this.adapter = adapter;
    }
}
