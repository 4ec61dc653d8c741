/*
 * Shows the create-area layout and wires its cancel and save text views to listeners built with
 * this activity. initViews runs after setContentView, which lets its lookups find those views.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class CreateAreaActivity extends Activity {

	TextView cancelView;
	TextView saveView;

	private void initViews() {
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		saveView = (TextView) findViewById(R.id.tv_save);

		cancelView.setOnClickListener(new CreateAreaCloseListener(this));
		saveView.setOnClickListener(new CreateAreaConfirmListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_createarea);

		initViews();
	}

}
