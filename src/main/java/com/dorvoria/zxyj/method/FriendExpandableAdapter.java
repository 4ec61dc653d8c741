/*
 * Backs an ExpandableListView from two parallel lists: groups holds one map per group, and
 * children holds, at the same index, that group's member maps. Each row is Android's
 * single-TextView layout showing the map's "group" or "child" value. The lists are kept by
 * reference, so callers edit them and refresh the view.
 */
package com.dorvoria.zxyj.method;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** Groups (key "group") and their members (key "child"); getChild gives the member's whole map. */
public class FriendExpandableAdapter extends BaseExpandableListAdapter {
	private final LayoutInflater inflater;
	/**
	 * Kept by reference, not copied.
	 */
	final List<? extends Map<String, ?>> groups;
	/**
	 * Must have an entry for every group index, or getChildrenCount fails for that group.
	 */
	final List<? extends List<? extends Map<String, ?>>> children;

	public FriendExpandableAdapter(Context context, List<? extends Map<String, ?>> groups,
			List<? extends List<? extends Map<String, ?>>> children) {
		this.inflater = LayoutInflater.from(context);
		this.groups = groups;
		this.children = children;
	}

	/** cbs/CBSConstruction passes false; what the flag meant is not evident, so it changes nothing. */
	public FriendExpandableAdapter(Context context, List<? extends Map<String, ?>> groups,
			List<? extends List<? extends Map<String, ?>>> children, boolean flag) {
		this(context, groups, children);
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

	/**
	 * Ids are positions and hasStableIds is false, so the list cannot follow a row across changes
	 * by its id.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given one; the cast holds because the built-in layout's root
		// is a TextView.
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
		return convertView;
	}

	/**
	 * All children answer clicks, which FriendList relies on when a friend is tapped.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
