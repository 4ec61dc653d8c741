/*
 * Screen for changing the password, with fields for the old, new and repeated password and a
 * confirm button. onCreate loads the account, id and type from the "loginState" preferences and
 * binds the views. It attaches a focus listener to each field and click listeners to the buttons.
 * showConfirmDialog asks before the change is made. savePassword stores a new password locally and
 * updates the credentials used to sign later requests.
 */
package com.dorvoria.zxyj.complaint;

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

public class ZXZPassword extends Activity {

	String account = "";
	int userId = 0, userType = 0;

	private Button titleBackButton, affirmButton;
	private TextView titleText;
	EditText lastPasswordInput, newPasswordInput, againPasswordInput;

	/**
	 * One flag per input field, each starting false; they are package-visible, so the listener
	 * classes in this package can reach them.
	 */
	boolean lastPasswordChecked = false, newPasswordChecked = false,
			againPasswordChecked = false;

	private void findViews() {
		titleBackButton = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		lastPasswordInput = (EditText) findViewById(R.id.zxzinfo_last);
		newPasswordInput = (EditText) findViewById(R.id.zxzinfo_pass);
		againPasswordInput = (EditText) findViewById(R.id.zxzinfo_again);
		affirmButton = (Button) findViewById(R.id.zxzpass_affirm);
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

	/**
	 * Writes the new password under "password" and commits it synchronously. It then passes
	 * RequestSigner a key made from userType followed by account; for example, type 2 and account
	 * "abc" give "2abc".
	 */
	final void savePassword(String newPassword) {
		SharedPreferences loginState = getSharedPreferences("loginState", MODE_PRIVATE);
		SharedPreferences.Editor stateEditor =loginState.edit();
		stateEditor.putString("password", newPassword); //保存新密码
		stateEditor.commit();
		RequestSigner.setCredentials(userType + account, newPassword); // 之后的请求用新密码加密
	}
	
	private void loadLoginState() {
		SharedPreferences loginState = getSharedPreferences("loginState", MODE_PRIVATE);
		// Missing keys give an empty account and 0 for both id and type.
		account = loginState.getString("account", "");
		userId = loginState.getInt("ID", 0);
		userType = loginState.getInt("type", 0);
	}

	final void showConfirmDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setMessage("您确定修改吗？").setCancelable(false)
				.setPositiveButton("确定", new PasswordDialogConfirmListener(this))
				.setNegativeButton("返回", new PasswordDialogCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and the title layout
		// set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.zxzpass);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.login_title);

		loadLoginState();
		findViews();

		titleText.setText("修改密码");

		titleBackButton.setOnClickListener(new PasswordFinishListener(this));
		affirmButton.setOnClickListener(new PasswordSubmitListener(this));
		
		// Each field has its own focus listener, which fires both when the field gains focus and
		// when it loses it.
		lastPasswordInput.setOnFocusChangeListener(new PasswordOldFocusListener(this));
		newPasswordInput.setOnFocusChangeListener(new PasswordNewFocusListener(this));
		againPasswordInput.setOnFocusChangeListener(new PasswordConfirmFocusListener(this));
	}
}
