/*
 * A TextView that reports itself as always focused, so its text can scroll as a marquee without
 * holding real focus.
 */
package com.dorvoria.zxyj.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MaqueeTextView extends TextView {

	public MaqueeTextView(Context context) {

		super(context);

	}

	public MaqueeTextView(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	public MaqueeTextView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

	}

	@Override
	public boolean isFocused() {
		// TextView animates marquee ellipsizing only while the view is focused or selected.
		return true;
	}
}
