/*
 * A plain ListView that layout XML can inflate through its attribute constructor.
 */
package com.dorvoria.zxyj.method;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HouseListView extends ListView {

	public HouseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
