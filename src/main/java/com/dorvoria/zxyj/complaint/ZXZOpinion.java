/*
 * Screen for entering an opinion with a title and a body. onCreate sets a custom title bar, loads
 * the stored login state, looks up the views and makes both inputs wrap across lines starting at
 * the top. It then wires the back and submit buttons to listener classes. showConfirmDialog asks
 * before submitting, and its buttons go to OpinionDialogConfirmListener and
 * OpinionDialogCancelListener.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class ZXZOpinion extends Activity {

	private Button titleBackButton, submitButton;
	private TextView titleText;
	EditText titleInput, opinionInput;
	/**
	 * Both values are replaced from the "loginState" preferences in onCreate; missing keys give 0
	 * for each.
	 */
	int userType = 3, userId = 0;

	private void findViews() {
		titleBackButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		titleInput = (EditText) findViewById(R.id.opiniontitle);
		opinionInput = (EditText) findViewById(R.id.opinionput);
		submitButton = (Button) findViewById(R.id.btnopinionput);
	}

	/**
	 * Transition codes: 1 zooms, 2 fades, and 3 slides in from the left while fading out. Any
	 * other code, or an SDK level below 5, keeps the default animation. It takes effect only when
	 * called right after startActivity or finish.
	 */
	final void applyTransition(int transition) {

		if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 5) {
			if (transition == 1)
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			if (transition == 2)
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			if (transition == 3)
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.fade_out);
		}
	}
	
	private void loadLoginState() {
		SharedPreferences loginState = getSharedPreferences("loginState", MODE_PRIVATE);
		userId = loginState.getInt("ID", 0);
		userType = loginState.getInt("type", 0);
	}
	
	final void showConfirmDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setMessage("确定提交意见？").setCancelable(false)
				.setPositiveButton("确定", new OpinionDialogConfirmListener(this))
				.setNegativeButton("返回", new OpinionDialogCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.opinion);
		 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
		 R.layout.login_title);
		
		loadLoginState();
		findViews();

		titleText.setText("您的意见");
		opinionInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);//设置多行
		opinionInput.setGravity(Gravity.TOP);
		opinionInput.setSingleLine(false);
		opinionInput.setHorizontallyScrolling(false);
		
		titleInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);//设置多行
		titleInput.setGravity(Gravity.TOP);
		titleInput.setSingleLine(false);
		titleInput.setHorizontallyScrolling(false);
		
		titleBackButton.setOnClickListener(new OpinionFinishListener(this));
		
		submitButton.setOnClickListener(new OpinionSubmitListener(this));
	}
}
