package com.dorvoria.zxyj.method;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** The filter drawer: group rows show "group", child rows "child"; the chosen child of each group is highlighted. */
public class FilterExpandableAdapter extends BaseExpandableListAdapter {
	private final LayoutInflater inflater;
	private final List<? extends Map<String, ?>> groups;
	private final List<? extends List<? extends Map<String, ?>>> children;
	private final int[] selected;

	public FilterExpandableAdapter(Context context, List<? extends Map<String, ?>> groups,
			List<? extends List<? extends Map<String, ?>>> children) {
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.children = children;
		this.selected = new int[groups.size()];
	}

	public void setSelectedChild(int group, int child) {
		selected[group] = child;
	}

	public void clearChildren(int group) {
		children.get(group).clear();
		selected[group] = 0;
	}

	public List getChildList(int group) {
		return children.get(group);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		((TextView) convertView).setText(String.valueOf(groups.get(groupPosition).get("group")));
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		((TextView) convertView).setText(String.valueOf(children.get(groupPosition).get(childPosition).get("child")));
		convertView.setBackgroundColor(selected[groupPosition] == childPosition ? Color.LTGRAY : Color.TRANSPARENT);
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
