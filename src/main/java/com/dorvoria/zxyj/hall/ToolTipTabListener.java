/*
 * Switches the tool tip activity's tab host to the tab whose tag matches the checked radio button.
 */
package com.dorvoria.zxyj.hall;

import android.widget.RadioGroup;

import com.dorvoria.zxrj.android.R;

class ToolTipTabListener implements RadioGroup.OnCheckedChangeListener {
	final ToolTipActivity activity;

	ToolTipTabListener(ToolTipActivity toolTipActivity) {
		activity = toolTipActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_tab_hy:
			activity.tabHost.setCurrentTabByTag("hytip");
			break;
		case R.id.main_tab_xt:
			activity.tabHost.setCurrentTabByTag("xttip");
			break;
		case R.id.main_tab_hz:
			activity.tabHost.setCurrentTabByTag("hztip");
			break;
		// Any unrecognised id falls back to the "hytip" tab, the same as main_tab_hy.
		default:
			activity.tabHost.setCurrentTabByTag("hytip");
			break;
		}
	}
}
