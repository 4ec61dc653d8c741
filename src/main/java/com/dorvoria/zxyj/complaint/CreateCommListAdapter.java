/*
 * List adapter whose items are "id,label" strings. Each row shows the label, stores the id as the
 * title's tag, and shows a check icon when that id followed by a comma appears in the activity's
 * content string. Rows are recycled through CommListViewHolder. Each newly inflated row gets a
 * CreateCommListItemClickListener, which edits content directly.
 */
package com.dorvoria.zxyj.complaint;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

import java.util.List;

public class CreateCommListAdapter extends BaseAdapter {
	final CreateCommListActivity activity;
	/**
	 * Raw list whose elements getView and the confirm listener cast to String; each element needs
	 * at least one comma.
	 */
	List items = null;

	public CreateCommListAdapter(final CreateCommListActivity activity,
			List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself rather than the list element.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CommListViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.listview_createkjlist, null, false);
			holder = new CommListViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.tv_item);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_item);
			convertView.setTag(holder);
			convertView
					.setOnClickListener(new CreateCommListItemClickListener(
							this));
		} else {
			holder = (CommListViewHolder) convertView.getTag();
		}
		// The split gives s[0] as the id and s[1] as the label.
		String[] s = ((String) items.get(position)).split(",");
		holder.title.setText(s[1]);
		// The click listener reads the id back from this tag.
		holder.title.setTag(s[0]);
		// Reset first, because a recycled row may still show the previous item's check.
		holder.icon.setVisibility(android.view.View.GONE);
		if (activity.content != null) {
			// The content string holds selected ids, each followed by a comma, so for example
			// "12,3," checks the rows with ids 12 and 3.
			if (activity.content.contains(s[0] + ",")) {
				Log.i("CommList", s[0] + "," + "cccccccc");
				holder.icon.setVisibility(android.view.View.VISIBLE);
			}
		}
		return convertView;
	}
}
