/*
 * Adds a per-group highlighted child to FriendExpandableAdapter. One index per group, set by the
 * caller, decides which child row gets a light gray background.
 */
package com.dorvoria.zxyj.method;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/** The filter drawer: group rows show "group", child rows "child"; the chosen child of each group is highlighted. */
public class FilterExpandableAdapter extends FriendExpandableAdapter {
	/**
	 * Sized to the group count at construction and starting at 0, so the first child of every
	 * group is highlighted until changed; later-added groups have no slot.
	 */
	private final int[] selected;

	public FilterExpandableAdapter(Context context, List<? extends Map<String, ?>> groups,
			List<? extends List<? extends Map<String, ?>>> children) {
		super(context, groups, children);
		this.selected = new int[groups.size()];
	}

	/**
	 * Only stores the index; the highlight shows when rows are next bound, for instance after
	 * notifyDataSetChanged.
	 */
	public void setSelectedChild(int group, int child) {
		selected[group] = child;
	}

	/**
	 * Empties the caller's own list in place and puts the highlight back on child 0.
	 */
	public void clearChildren(int group) {
		children.get(group).clear();
		selected[group] = 0;
	}

	public List getChildList(int group) {
		return children.get(group);
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
		// Set on every bind, including false, because recycled rows may still carry another row's
		// gray.
		convertView.setBackgroundColor(selected[groupPosition] == childPosition ? Color.LTGRAY : Color.TRANSPARENT);
		return convertView;
	}
}
