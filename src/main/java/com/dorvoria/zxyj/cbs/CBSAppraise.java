/*
 * Screen where a rating and text appraisal of a named user is entered and submitted. onCreate
 * reads the user, company and appointment IDs and the user name from the "CBSAppraise"
 * preferences, so they must be written there before this screen opens; a missing key yields an
 * empty string. The back button, submit button and both confirm-dialog buttons get listeners that
 * are handed this activity, so they can reach its fields such as the rating bar and input box.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class CBSAppraise extends Activity {
	String userId;
	String comId;
	String appointId;
	String userName;
	String appraiseType = "2"; // 2 服务商对用户的评价
	RatingBar ratingBar;
	EditText appraiseInput;

	final void applyTransition(int tag) { // 设置切换效果
		// Build.VERSION.SDK is a string and is parsed here. The transition runs only from API
		// level 5 upward and only for tag 1; any other tag does nothing.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
			if (tag == 1) {
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		}
	}

	final void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定提交评价？")
				.setCancelable(false)
				.setPositiveButton("确定", new CBSAppraiseConfirmListener(this))
				.setNegativeButton("取消", new CBSAppraiseCancelListener(this));
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.zxzappraise);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		SharedPreferences settings = getSharedPreferences("CBSAppraise",
				CBSAppraise.MODE_PRIVATE);
		userId = settings.getString("userID", "");
		comId = settings.getString("comID", "");
		appointId = settings.getString("appointID", "");
		userName = settings.getString("userName", "");

		Button backButton = (Button) findViewById(R.id.TitleBackBtn);
		TextView titleText = (TextView) findViewById(R.id.Titletext);
		titleText.setText("对" + userName + "的评价");
		appraiseInput = (EditText) findViewById(R.id.zxzappraise);
		ratingBar = (RatingBar) findViewById(R.id.zxzratingBar);
		Button submitButton = (Button) findViewById(R.id.btnzxzappraise);

		backButton.setOnClickListener(new AppraiseBackListener(this));
		submitButton.setOnClickListener(new CBSAppraiseSubmitListener(this));
	}
}
