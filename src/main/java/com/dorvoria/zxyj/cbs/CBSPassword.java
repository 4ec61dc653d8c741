/*
 * Password-change screen for the logged-in user. onCreate loads the account, ID and type from
 * "loginState" and binds the three password edits. It then attaches a focus listener to each edit,
 * plus submit and back listeners, and every listener is given this activity. The three validity
 * flags start false and are package-visible next to the edits. confirmChange asks the user to
 * confirm, and savePassword stores the accepted password.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.net.RequestSigner;

public class CBSPassword extends Activity {
	private Button titleBackButton;
	private TextView titleText;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	private Button affirmButton;
	String account = "";
	int userId = 0;
	int userType = 0;
	/**
	 * These start false on each creation, and nothing in this class sets them.
	 */
	boolean oldPasswordValid = false;
	boolean newPasswordValid = false;
	boolean confirmPasswordValid = false;

	private void initViews() {
		titleBackButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		oldPasswordEdit = (EditText) findViewById(R.id.cbsinfo_last);
		newPasswordEdit = (EditText) findViewById(R.id.cbsinfo_pass);
		confirmPasswordEdit = (EditText) findViewById(R.id.cbsinfo_again);
		affirmButton = (Button) findViewById(R.id.cbspass_affirm);
	}

	final void applyTransition(int tag) { // 设置切换效果
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) { // 判断android版本是否不低于2.0，因为只有2.0及以上才支持切换效果
			if (tag == 1) { // 只用if语句区别页面即可
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			if (tag == 2) {
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
			}
			if (tag == 3) {
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.fade_out);
			}
		}
	}

	/**
	 * Saves under "password" in the same "loginState" preferences the login data comes from, then
	 * passes the signer the type prefixed to the account: type 2 and "abc" give "2abc".
	 */
	final void savePassword(String newPassword) {
		SharedPreferences preferences = getSharedPreferences("loginState",
				CBSPassword.MODE_PRIVATE);
		preferences.edit().putString("password", newPassword).commit();
		RequestSigner.setCredentials(userType + account, newPassword); // 之后的请求用新密码加密
	}

	/**
	 * Must run before any save, because savePassword builds its signer name from account and
	 * userType. Missing keys give "" and 0.
	 */
	private void loadLoginState() {
		SharedPreferences preferences = getSharedPreferences("loginState",
				CBSPassword.MODE_PRIVATE);
		account = preferences.getString("account", "");
		userId = preferences.getInt("ID", 0);
		userType = preferences.getInt("type", 0);
	}
	/**
	 * Back does not dismiss the dialog; the choice goes to CBSPasswordChangeListener or
	 * CBSPasswordCancelListener.
	 */
	final void confirmChange(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您确定修改吗？")
				.setCancelable(false)
				.setPositiveButton("确定", new CBSPasswordChangeListener(this))
				.setNegativeButton("返回", new CBSPasswordCancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.cbspass);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		loadLoginState();
		initViews();
		titleText.setText("修改密码");
		titleBackButton.setOnClickListener(new CBSPasswordCloseListener(this));
		affirmButton.setOnClickListener(new CBSPasswordSubmitListener(this));
		oldPasswordEdit.setOnFocusChangeListener(new CBSPasswordOldFocusListener(this));
		newPasswordEdit.setOnFocusChangeListener(new CBSPasswordNewFocusListener(this));
		confirmPasswordEdit.setOnFocusChangeListener(new CBSPasswordConfirmFocusListener(this));
	}

}
