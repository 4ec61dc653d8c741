package com.dorvoria.zxyj.complaint;

import android.view.View;
import android.widget.ImageView;

import com.dorvoria.zxrj.android.R;

class ItemToggleListener implements View.OnClickListener {
	final RelationListAdapter adapter;

	ItemToggleListener(RelationListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ImageView checkView = (ImageView) v.findViewById(R.id.iv_item);
		if (checkView.getVisibility() == View.GONE) {
			checkView.setVisibility(View.VISIBLE);
		} else {
			checkView.setVisibility(View.GONE);
		}
	}
}
