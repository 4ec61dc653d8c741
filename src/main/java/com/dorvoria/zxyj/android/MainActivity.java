/*
 * Identity-choice screen that first tries to skip itself for a saved login. onCreate loads the
 * saved state, sets the RequestSigner credentials and posts a credential check. A numeric reply of
 * 2 or more opens MainHost and finishes this screen. Otherwise, or on any exception, the two
 * buttons get ZxzLoginListener and CbsLoginListener.
 */
package com.dorvoria.zxyj.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.hall.MainHost;
import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.RequestSigner;

public class MainActivity extends Activity {
	private int state = 0;
	private String account = "";
	private String password = "";
	/**
	 * Saved account kind; 1 or 2 becomes the leading digit of the signer account.
	 */
	int type = 0;

	private Button zxzButton, cbsButton, titleBackButton;

	private TextView titleText;

	private void loadLoginState() {
		SharedPreferences preferences = getSharedPreferences("loginState",
				MODE_PRIVATE);
		// With nothing saved, state 0 makes onCreate skip the server check.
		state = preferences.getInt("state", 0);
		type = preferences.getInt("type", 0);
		account = preferences.getString("account", "");
		password = preferences.getString("password", "");
	}

	final void finishWithAnimation(int transitionStyle) {
		// Build.VERSION.SDK is the API level as a string, and overridePendingTransition exists
		// only from level 5. Styles 1, 2 and 3 pick zoom, fade or slide-in-left; any other value
		// uses the default transition.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5) {
			if (transitionStyle == 1) {
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			if (transitionStyle == 2) {
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
			if (transitionStyle == 3) {
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.fade_out);
			}
		}
		finish();
	}

	private void initViews() {
		titleBackButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		zxzButton = (Button) findViewById(R.id.Btn_zxz);
		cbsButton = (Button) findViewById(R.id.Btn_cbs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.identity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);
		loadLoginState();
		if (state == 1) {
			if (type == 1) {
				// For type 2 and account abc the signer account becomes 2abc; any other type keeps
				// the credentials set at application start.
				RequestSigner.setCredentials("1" + account, password);
			}
			if (type == 2) {
				RequestSigner.setCredentials("2" + account, password);
			}
			try {
				String result = HttpUtils.httpPost(
						"http://203.0.113.10:8080/cyweb/forother.action",
						AccountRequestBuilder.checkCredentials(type, account,
								password));
				// A non-numeric reply throws NumberFormatException, which is caught below and
				// leaves the user on this screen.
				int status = Integer.parseInt(result);
				if (status >= 2) {
					MainActivity.this.startActivity(new Intent(
							MainActivity.this, MainHost.class));
					MainActivity.this.finish();
				}
			} catch (Exception e) {
			}
		}
		initViews();
		titleText.setText("身份选取");
		titleBackButton.setVisibility(View.INVISIBLE);
		zxzButton.setOnClickListener(new ZxzLoginListener(this));
		cbsButton.setOnClickListener(new CbsLoginListener(this));
	}
}
