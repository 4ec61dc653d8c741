/*
 * Password recovery screen. It reads the user type from the launching intent, titles the page for
 * type 1 or 2, and hands the back button, account focus and submit button to listeners that hold
 * this activity. transitionAndFinish is the exit path; it picks an animation by style number and
 * then finishes.
 */
package com.dorvoria.zxyj.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class Forget_Psw extends Activity {
	private Button titleBackBtn,forgetBtn;
	private TextView titleText;
	EditText   accountInput,emailInput;
	/**
	 * Stays 3 when the intent has no "type" extra, and neither title branch matches 3, so the
	 * layout's own title text remains.
	 */
	int type=3;
	/**
	 * 取得页面中的所有控件
	 */
	private void initViews() {
		titleBackBtn = (Button) findViewById(R.id.TitleBackBtn);
		forgetBtn = (Button) findViewById(R.id.Btn_Forget);
		titleText = (TextView) findViewById(R.id.Titletext);
		accountInput=(EditText)findViewById(R.id.Forget_Account_Edit);
		emailInput=(EditText)findViewById(R.id.Froget_Email);
		Intent i=this.getIntent();
		type=i.getIntExtra("type",type);
	}	

	final void transitionAndFinish(int transitionStyle){
		// Build.VERSION.SDK is a string and is parsed here, because overridePendingTransition
		// needs API level 5. Style numbers other than 1 to 3 finish with the default animation.
		if(Integer.valueOf(android.os.Build.VERSION.SDK)>=5){
			if(transitionStyle==1){
				 overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
			if(transitionStyle==2){
				 overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
			if(transitionStyle==3){
				 overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
			}
		}
		finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
        setContentView(R.layout.forget_psw);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);

		initViews();
		
		if(type==1){
			titleText.setText("密码找回-装修者");
		}
		if(type==2){
			titleText.setText("密码找回-服务商");
		}
		titleBackBtn.setOnClickListener(new ForgetPswLoginClick(this));
		accountInput.setOnFocusChangeListener(new ForgetPswAccountFocus(this));
		forgetBtn.setOnClickListener(new ForgetPswSubmitClick(this));
		
		
	}
}
