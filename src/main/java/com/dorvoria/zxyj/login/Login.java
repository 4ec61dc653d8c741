/*
 * Login screen for both user types. initViews reads the type, a fromRegister flag and the account
 * and password passed on from registration. onCreate sets the title and attaches the listeners,
 * then, when coming from registration, fills both fields and clicks login so the user is signed in
 * at once. saveLoginState stores the session in the private "loginState" preferences, and
 * transitionAndFinish closes the screen with a chosen animation.
 */
package com.dorvoria.zxyj.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

public class Login extends Activity {
	private Button loginBtn, titleBackBtn;
	private TextView registerLink, forgetPswLink,titleText;
	EditText   accountInput,passwordInput;
    int type=3;
    /**
     * True only when the launching intent sets fromRegister; when those extras are absent, the two
     * strings below become null.
     */
    private boolean    fromRegister=false;
    private String     registerAccount="",registerPassword="";
	
	/**
	 * 取得页面中的所有控件
	 */
	private void initViews() {
		loginBtn = (Button) findViewById(R.id.Btn_Login);
		accountInput=(EditText)findViewById(R.id.Login_Account_Edit);
		passwordInput=(EditText)findViewById(R.id.Login_Psw_Edit);
		registerLink = (TextView) findViewById(R.id.Regist);
		forgetPswLink = (TextView) findViewById(R.id.Forget_Psw);
		titleBackBtn = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		Intent i=this.getIntent();
		type=i.getIntExtra("type",type);
		fromRegister=i.getBooleanExtra("fromRegister", false);
		registerAccount=i.getStringExtra("registerAcc");
		registerPassword=i.getStringExtra("registerPass");
		
	}
	
	/**
	 * Applies one of three enter/exit animation pairs on API level 5 and above, then finishes;
	 * other style numbers use the default.
	 */
	final void transitionAndFinish(int transitionStyle){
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
	
	final void saveLoginState(int state, int userType, int id, String name,String acc,String pass) {

		// Every call overwrites all six keys and commits synchronously; the password is stored as
		// given.
		SharedPreferences settings = getSharedPreferences("loginState", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("state",state);
		editor.putInt("type",userType);
		editor.putInt("ID", id);
		editor.putString("name", name);
		editor.putString("account", acc);
		editor.putString("password", pass);
		editor.commit();

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
        setContentView(R.layout.activity_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);

		initViews();
		
		if(type==1){
			titleText.setText("登陆-装修者");
		}
		if(type==2){
			titleText.setText("登陆-服务商");
		}
		titleBackBtn.setOnClickListener(new LoginMainClick(this));
		registerLink.setOnClickListener(new LoginRegisterClick(this));
		forgetPswLink.setOnClickListener(new LoginForgetClick(this));
		loginBtn.setOnClickListener(new LoginSubmitClick(this));
		
		// Runs after the listeners are attached, since performClick fires LoginSubmitClick
		// immediately.
		if(fromRegister){
			accountInput.setText(registerAccount);
			passwordInput.setText(registerPassword);
			loginBtn.performClick();
		}
	}
}
