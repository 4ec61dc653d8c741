/*
 * List adapter for the relation rows of SureCorRelationActivity. It reads the activity's
 * relationList directly, so the row count and contents follow whatever that field holds when the
 * list refreshes. Each row shows an item's description and keeps the item's status as a tag, which
 * serves as its check id. Checked ids live in checkedIds rather than in the views, so recycled
 * rows show the right mark.
 */
package com.dorvoria.zxyj.complaint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.bean.InfoBean;

import java.util.HashSet;
import java.util.Set;

public class RelationListAdapter extends BaseAdapter {

	final SureCorRelationActivity activity;
	// 勾选的服务商(company_id), 行被复用时按它显示
	Set<String> checkedIds = new HashSet<String>();

	public RelationListAdapter(SureCorRelationActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.relationList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelationViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.listview_createkjlist, null, false);
			viewHolder = new RelationViewHolder(this);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_item);
			viewHolder.checkView = (ImageView) convertView.findViewById(R.id.iv_item);
			convertView.setTag(viewHolder);
			// The toggle listener is attached once per inflated row; recycled rows keep it and
			// read the id from the tag set below.
			convertView.setOnClickListener(new ItemToggleListener(this));
		} else {
			viewHolder = (RelationViewHolder) convertView.getTag();
		}
		InfoBean info = (InfoBean) activity.relationList.get(position);
		viewHolder.textView.setText(info.getDescription());
		viewHolder.textView.setTag(info.getStatus());
		viewHolder.checkView.setVisibility(checkedIds.contains(info.getStatus()) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
