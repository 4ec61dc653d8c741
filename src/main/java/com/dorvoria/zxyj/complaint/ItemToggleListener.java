/*
 * Toggles a relation row's checked state when the row is clicked.
 */
package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

class ItemToggleListener implements View.OnClickListener {
	final RelationListAdapter adapter;

	ItemToggleListener(RelationListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ImageView checkView = (ImageView) v.findViewById(R.id.iv_item);
		// The row's id is the text view's tag, which RelationListAdapter sets to the item's
		// status; concatenation turns a null tag into "null".
		String id = ((TextView) v.findViewById(R.id.tv_item)).getTag() + "";
		// The check mark's visibility is the current state, and the adapter's set is updated
		// alongside it so that recycled rows redraw with the right mark.
		if (checkView.getVisibility() == View.GONE) {
			checkView.setVisibility(View.VISIBLE);
			adapter.checkedIds.add(id);
		} else {
			checkView.setVisibility(View.GONE);
			adapter.checkedIds.remove(id);
		}
	}
}
