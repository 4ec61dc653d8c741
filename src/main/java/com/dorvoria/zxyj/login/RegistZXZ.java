/*
 * Registration form for the type-1 (decorator) user. initViews binds the six inputs and reads the
 * type from the intent. onCreate sets the title and attaches a focus listener for each input, plus
 * the back and submit listeners, each given this activity. The listeners share the form fields and
 * the four validity flags, and transitionAndFinish closes the screen with an animation chosen by
 * number.
 */
package com.dorvoria.zxyj.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class RegistZXZ extends Activity{
	private Button titleBackBtn,registBtn;
	private TextView titleText;
	EditText   accountInput,passwordInput,passwordAgainInput,emailInput,nameInput,phoneInput;
    /**
     * Stays 3 if the intent has no "type" extra, and then neither title branch applies.
     */
    int type=3;
    /**
     * All start false and are package-visible so the listeners in this package can set and read
     * them.
     */
    boolean    accountValid=false,passwordValid=false,passwordsMatch=false,nameValid=false;
	
	/**
	 * 取得页面中的所有控件
	 */
	@SuppressLint("CutPasteId") private void initViews() {
		titleBackBtn = (Button) findViewById(R.id.TitleBackBtn);
		registBtn = (Button) findViewById(R.id.Btn_Regist);
		titleText = (TextView) findViewById(R.id.Titletext);
		accountInput=(EditText)findViewById(R.id.Regist_Account_Edit);
		passwordInput=(EditText)findViewById(R.id.Regist_Psw_Edit);
		passwordAgainInput=(EditText)findViewById(R.id.Login_Psw_again);
		emailInput=(EditText)findViewById(R.id.Email);
		nameInput=(EditText)findViewById(R.id.regist_name);
		phoneInput=(EditText)findViewById(R.id.regist_phone);
		Intent i=this.getIntent();
		type=i.getIntExtra("type",type);
	}
	
	final void transitionAndFinish(int transitionStyle){
		// Parses the SDK string and applies an animation pair only on API level 5 and above; other
		// style numbers just finish.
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
		// The theme is applied before super.onCreate so that it takes effect for this screen.
		this.setTheme(R.style.MyTheme);
		super.onCreate(savedInstanceState);
		// The custom title is requested before setContentView, and its layout is installed right
		// after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
        setContentView(R.layout.registzxz);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);

		initViews();
		
		if(type==1){
			titleText.setText("注册-装修者");
		}
		if(type==2){
			titleText.setText("注册-服务商");
		}
		titleBackBtn.setOnClickListener(new ZxzLoginClickListener(this));
		accountInput.setOnFocusChangeListener(new ZxzAccountFocusListener(this));
		passwordInput.setOnFocusChangeListener(new ZxzPasswordFocusListener(this));
		passwordAgainInput.setOnFocusChangeListener(new ZxzConfirmPasswordFocusListener(this));
		emailInput.setOnFocusChangeListener(new ZxzEmailFocusListener(this));
		phoneInput.setOnFocusChangeListener(new ZxzPhoneFocusListener(this));
		nameInput.setOnFocusChangeListener(new ZxzNickFocusListener(this));
		registBtn.setOnClickListener(new RegistZXZSubmitListener(this));
		
	}
}
