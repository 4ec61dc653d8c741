/*
 * Service-provider registration form. initViews binds the twelve inputs and reads the type.
 * onCreate makes the picker fields keyboard-free and gives each field a listener holding this
 * activity, so the listeners share its flags, areas and range. Picker results come back through
 * onActivityResult: request 1 fills the city, and request 10 with result 10 turns the returned
 * prime product into a comma-separated style list. The area list is queried from the city text, so
 * the city must be filled first.
 */
package com.dorvoria.zxyj.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;

import java.util.Calendar;
import java.util.Date;

public class RegistCBS extends Activity{
	private Button titleBackBtn,registBtn;
	private TextView titleText;
	EditText   accountInput,passwordInput,passwordAgainInput,emailInput,mobileInput,nameInput,typeInput,styleInput,masterInput,cityInput,areaInput,timeInput;
	/**
	 * Null until the first area query, then rebuilt by AreaQueryClickListener; the area dialog
	 * listeners index into it.
	 */
	String  areas[];
	protected int type;
	String companyTypes[]={"装修公司","装修队","设计师","水电工","泥工","木工","油漆工","其他"};
	/**
	 * Indexed in order by the primes 2, 3, 5, 7 and 11 in onActivityResult.
	 */
	private String decorationStyles[]={"普通家装","智能家居","普通写字楼装修","智能写字楼装修","厂房装修"};
	boolean    accountValid=false,passwordValid=false,passwordsMatch=false,nameValid=false,typeValid=false,masterValid=false,cityValid=false,areaValid=false,timeValid=false,styleValid=false;
    int companyType=0x0001;
    int areaId=0x0401;
    /**
     * Prime product of the chosen styles; 1 means none, and it is replaced by the "Range" result.
     */
    int range=1;
    
	/**
	 * 取得页面中的所有控件
	 */
	private void initViews() {
		titleBackBtn = (Button) findViewById(R.id.TitleBackBtn);
		titleText = (TextView) findViewById(R.id.Titletext);
		type=this.getIntent().getIntExtra("type",type);
		registBtn = (Button) findViewById(R.id.cbs_Btn_Regist);
		accountInput=(EditText)findViewById(R.id.cbs_Account_Edit);
		passwordInput=(EditText)findViewById(R.id.cbs_Psw_Edit);
		passwordAgainInput=(EditText)findViewById(R.id.cbs_Psw_again);
		emailInput=(EditText)findViewById(R.id.cbs_Email);
		mobileInput=(EditText)findViewById(R.id.cbs_mobile);
		nameInput=(EditText)findViewById(R.id.cbs_name);
		typeInput=(EditText)findViewById(R.id.cbs_type);
		styleInput=(EditText)findViewById(R.id.cbs_type1);
		masterInput=(EditText)findViewById(R.id.cbs_master);
		cityInput=(EditText)findViewById(R.id.cbs_city);
		areaInput=(EditText)findViewById(R.id.cbs_area);
		timeInput=(EditText)findViewById(R.id.cbs_time);	
	}
	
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
	
	/**
	 * Returns a new array one element longer with oneString at the end, leaving the input
	 * unchanged. An empty input gives a one-element array.
	 */
	static String[] appendToArray(String[] result,String oneString){
		int length=result.length;
		String [] newArray=new String[length+1];
		System.arraycopy(result, 0, newArray, 0, length);
		newArray[length]=oneString;
		return newArray;	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// City picker result; a null intent leaves the field unchanged.
		if(requestCode==1&&resultCode==0){
			if(data==null){return;}
			cityInput.setText(data.getStringExtra("cityname"));
		}
		if(requestCode==10&&resultCode==10){
			if(data!=null){
				// Defaults to 0 when "Range" is missing, and since 0 divides by every prime it
				// lists all five styles.
				range=data.getIntExtra("Range", 0);
				String temp="";
				// Example: range 21 = 3*7 gives the second and fourth styles, each followed by a
				// comma.
				if(range%2==0){temp=temp+decorationStyles[0]+",";}
				if(range%3==0){temp=temp+decorationStyles[1]+",";}
				if(range%5==0){temp=temp+decorationStyles[2]+",";}
				if(range%7==0){temp=temp+decorationStyles[3]+",";}
				if(range%11==0){temp=temp+decorationStyles[4]+",";}
				// Drops the trailing comma; if no prime matched, the style field is cleared.
				if(temp.length()>0){temp=temp.substring(0, temp.length()-1);}
				styleInput.setText(temp);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it takes effect.
		this.setTheme(R.style.MyTheme);
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the title layout is applied just after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
        setContentView(R.layout.registcbs);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);

		initViews();
		
		if(type==1){
			titleText.setText("注册-装修者");
		}
		if(type==2){
			titleText.setText("注册-服务商");
		}
		titleBackBtn.setOnClickListener(new RegistCBSLoginClick(this));
		accountInput.setOnFocusChangeListener(new AccountFocusListener(this));
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		passwordAgainInput.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
		emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
		mobileInput.setOnFocusChangeListener(new PhoneFocusListener(this));
		nameInput.setOnFocusChangeListener(new TeamNameFocusListener(this));
		// TYPE_NULL blocks the keyboard, so type, style, city, area and time are filled only
		// through their click listeners.
		typeInput.setInputType(InputType.TYPE_NULL);
		typeInput.setOnFocusChangeListener(new TeamTypeFocusListener(this));
		typeInput.setOnClickListener(new TeamTypeClickListener(this));
		styleInput.setInputType(InputType.TYPE_NULL);
	    styleInput.setOnFocusChangeListener(new RegistCBSRangeFocus(this));
	    styleInput.setOnClickListener(new RegistCBSRangeClick(this));
	    masterInput.setOnFocusChangeListener(new RegistCBSChargeFocus(this));
	    cityInput.setInputType(InputType.TYPE_NULL);
		cityInput.setOnFocusChangeListener(new RegistCBSCityFocus(this));
		cityInput.setOnClickListener(new RegistCBSCityClick(this));
		areaInput.setInputType(InputType.TYPE_NULL);
		areaInput.setOnFocusChangeListener(new RegistCBSAreaFocus(this));
		// The area click runs the server query and dialog, so it needs cityInput already filled.
		areaInput.setOnClickListener(new AreaQueryClickListener(this));
		// One Calendar, set to now, is shared by both date listeners.
		Calendar c=Calendar.getInstance();
		c.setTime(new Date());
		timeInput.setInputType(InputType.TYPE_NULL);
		timeInput.setOnFocusChangeListener(new FoundingDateFocusListener(this,c));
		timeInput.setOnClickListener(new FoundingDateClickListener(this,c));
		registBtn.setOnClickListener(new RegistSubmitListener(this));
		
		
	}
}
