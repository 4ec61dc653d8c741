/*
 * Shows a message-entry screen whose two text views cancel or submit through listener objects
 * given this activity. onCreate reads the sender IDs and message type from the launching intent
 * before it builds the views. If either ID is missing or empty, a toast is shown and finish is
 * called; initViews still runs afterwards, because finish does not end onCreate.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;

public class SendMsgActivity extends Activity {
	EditText msgInput;
	TextView cancelView;
	TextView saveView;
	
	int msgType;//消息类型
	String userId;//发起方用户ID，可能为空，也可能为空
	String companyId;//发起方公司ID，可能为空，也可以不为空

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_msg);
		
		readIntentExtras();
		initViews();

	}
	/**
	 * 读取由上一个activity传送过来的数据
	 */
	private void readIntentExtras() {
		Bundle extrasMap = getIntent().getExtras();
		if(extrasMap!=null){
			userId = extrasMap.getString("userID");
			companyId = extrasMap.getString("companyID");
			// getInt returns 0 when "type" is absent.
			msgType = extrasMap.getInt("type");
		}
		// Both IDs must be non-null and non-empty; a null extras bundle leaves both null and so
		// always fails this check.
		if(userId==null||userId.equals("")||companyId==null||companyId.equals("")){
			Toast.makeText(this, "你咋跑进来的呀", Toast.LENGTH_SHORT).show();
			finish();
		}
				
	}
	/**
	 * 初始化界面视图
	 */
	private void initViews() {
		msgInput = (EditText)findViewById(R.id.et_msg);
		
		// Focus must be allowed in touch mode before requestFocus can put the cursor in the input
		// when the screen opens.
		msgInput.setFocusable(true);
		msgInput.setFocusableInTouchMode(true);
		msgInput.requestFocus();
		
		cancelView = (TextView)findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(new SendMsgCloseListener(this));
		saveView = (TextView)findViewById(R.id.tv_save);
		saveView.setOnClickListener(new SendMsgSubmitListener(this));
	}


}
