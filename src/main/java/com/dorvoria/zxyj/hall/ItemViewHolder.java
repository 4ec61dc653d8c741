/*
 * Holds one list row's title, content and icon views so HouseListAdapter can refill recycled rows.
 */
package com.dorvoria.zxyj.hall;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder
{
    public TextView title, content;

    public ImageView icon;

    final HouseListAdapter adapter;

    public ItemViewHolder(HouseListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
