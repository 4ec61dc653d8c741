/*
 * Shows and edits the logged-in user's mobile, mail and QQ number. onCreate reads the name and id
 * from "loginState", then loadInfo binds the views, fetches the user's record and fills the
 * fields; the name comes only from preferences. validateAndConfirm checks the three inputs before
 * opening a confirmation dialog whose listeners receive this activity, and buildUpdateJson builds
 * the payload from the current field contents.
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
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.util.RegexUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZXZInfo extends Activity {
	private Button btnBack;
	private TextView titleText;
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText mailEdit;
	private EditText qqEdit;
	private Button confirmButton;
	private String userName = "";
	private String mail = "";
	private String mobile = "";
	private String qq = "";
	private int userId = 0;
	
	/**
	 * Values come from keys "2", "3" and "4" of the first JSON object in the reply; if parsing
	 * fails, fields not yet read stay empty strings.
	 */
	private void loadInfo() {
		this.confirmButton = (Button)this.findViewById(R.id.zxzinfo_affirm);
		this.btnBack = (Button)this.findViewById(R.id.TitleBackBtn);
		this.titleText = (TextView)this.findViewById(R.id.Titletext);
		this.nameEdit=(EditText)this.findViewById(R.id.zxzinfo_name);
		this.mobileEdit=(EditText)this.findViewById(R.id.zxzinfo_mobile);
		this.mailEdit=(EditText)this.findViewById(R.id.zxzinfo_mail);
		this.qqEdit=(EditText)this.findViewById(R.id.zxzinfo_qq);
		String result = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", UserRequestBuilder.getUserInf(userId));
		try {
			JSONObject jsonObj = JsonParser
					.parseFirstJsonObject(result);

			this.mobile = jsonObj.getString("2");
			this.mail = jsonObj.getString("3");
			this.qq = jsonObj.getString("4");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.nameEdit.setText(this.userName);
		this.mobileEdit.setText(this.mobile);
		this.mailEdit.setText(this.mail);
		this.qqEdit.setText(this.qq);
	}
	
	final void applyTransition(int type){
		if(Integer.valueOf(android.os.Build.VERSION.SDK) >= 5) {
			if(type == 1)
				overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
			if(type == 2)
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			if(type == 3)
				overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.fade_out);
		}
	}
	
	
	private void loadLoginState() {
		SharedPreferences share = getSharedPreferences("loginState",MODE_PRIVATE);
		this.userName = share.getString("name", "");
		this.userId=share.getInt("ID",0);
	}
	
	/**
	 * Checks run in the order mobile, mail, QQ and stop at the first failure with a toast, so the
	 * dialog opens only when all three match. Mobile needs 11 characters starting with 1:
	 * "13912345678" passes, "12912345678" fails.
	 */
	final void validateAndConfirm(){
		String mob = this.mobileEdit.getText().toString();
		String email = this.mailEdit.getText().toString();
		String qqNumber = this.qqEdit.getText().toString();
		String mobRegex = "^1[3|5|7|8][0-9]{9}$";
		boolean isMob = RegexUtil.matches(mob,mobRegex);
		if (isMob == false) {
			Toast.makeText(this,"联系方式格式错误,请重新输入",Toast.LENGTH_SHORT).show();
			return;
		}
		// "a.b-c@x-y.com" matches: word parts joined by dots or hyphens, then @, then labels
		// joined by dots or hyphens, ending in a dot and a final label.
		String emailRegex = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
		boolean isEmail = RegexUtil.matches(email,emailRegex);
		if (isEmail == false) {
			Toast.makeText(this,"邮箱格式错误,请重新输入",Toast.LENGTH_SHORT).show();
			return;
		}
		// Five to fourteen digits with no leading zero: "10001" passes, while "01234" and "1234"
		// fail.
		String qqRegex = "^[1-9][0-9]{4,13}$";
		boolean isQq = RegexUtil.matches(qqNumber, qqRegex);
		if (isQq == false) {
			Toast.makeText(this, "请输入正确的QQ格式", Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您确定修改吗？")
		.setCancelable(false)
		.setPositiveButton("确定", new InfoDialogConfirmListener(this))
		.setNegativeButton("返回", new InfoDialogCancelListener(this));
		builder.create().show();
	}
	
	/**
	 * Wraps the three edited fields and the user id in a one-element JSON array; the name is not
	 * included.
	 */
	final String buildUpdateJson(){
		JSONObject input=new JSONObject();
		try {
			input.put("user_mobile", this.mobileEdit.getText());
			input.put("user_mail",this.mailEdit.getText());
			input.put("user_qq",this.qqEdit.getText());
			input.put("user_id",this.userId);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		JSONArray array = new JSONArray();
		array.put(input);
		return array.toString();
	}
	
	/**
	 * loadLoginState must run before loadInfo, because the fetch uses userId.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.zxzinfo);
		Window win = getWindow();
		win.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);
		loadLoginState();
		loadInfo();
		this.titleText.setText("个人信息");

		this.btnBack.setOnClickListener(new InfoFinishListener(this));
		confirmButton.setOnClickListener(new InfoSubmitListener(this));
	}
}
