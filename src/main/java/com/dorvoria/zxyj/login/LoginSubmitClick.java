/*
 * Handles the login button: installs the typed account and password as request credentials, asks
 * the server to check them, and on acceptance fetches the user or company profile, saves the login
 * state and opens MainHost. Named rejections and parse failures show a toast and swap in a fixed
 * fallback credential pair.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.hall.MainHost;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.RequestSigner;
import com.dorvoria.zxyj.net.UserRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

// ///////////////// 提交按钮 ///////////////////////////
class LoginSubmitClick implements View.OnClickListener
{
    final Login activity;

    LoginSubmitClick(Login activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        if (activity.type == 1) {
    		// The account is prefixed with the type digit, e.g. account abc with type 2 becomes
    		// 2abc; concatenating with an empty string turns the input text into a String.
    		RequestSigner.setCredentials("1" + activity.accountInput.getText(), ""+ activity.passwordInput.getText());
    	}
        if (activity.type == 2) {
        		RequestSigner.setCredentials("2" + activity.accountInput.getText(), ""+ activity.passwordInput.getText());
        }
        
        // 判断成功后跳转到主界面
        int enterFlag = 0;
        
        
        // 返回服务器信息
        String result = HttpUtils.httpPost(
                "http://203.0.113.10:8080/cyweb/forother.action", 
                AccountRequestBuilder.checkCredentials(activity.type, "" + activity.accountInput.getText(), "" + activity.passwordInput.getText()));
    	
        // The server answers with either a keyword or a number; keywords are handled before any
        // parsing.
        if (result.equals("noaccount")) {
        		Toast.makeText(activity.getApplicationContext(), "账号错误", Toast.LENGTH_SHORT).show();
        } 
        else if (result.equals("falsepsw")) 
        {
        		Toast.makeText(activity.getApplicationContext(), "密码错误", Toast.LENGTH_SHORT).show();
        } 
        else 
        {
            try 
            {
                int status = Integer.parseInt(result);
                // Any status of 2 or more counts as success.
                if (status >= 2) 
                {
                    Intent i = new Intent(activity, MainHost.class);
                    i.putExtra("type", activity.type);
                	if (activity.type == 1) {
                		try {
							String info = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
									UserRequestBuilder.getUserselfInf(""+activity.accountInput.getText()));
	                		// Key 0 of the profile holds the id parsed as uid and key 1 the
	                		// nickname; a JSONException here skips saving the state, but MainHost
	                		// still opens.
	                		JSONObject jo = JsonParser.parseFirstJsonObject(info);
	                		// A non-numeric id throws NumberFormatException, which the outer catch
	                		// turns into the failure toast and a credential reset, so MainHost is
	                		// not opened.
	                		int uid = Integer.parseInt(jo.getString("0"));
	                		String nickname = jo.getString("1");
	                		activity.saveLoginState(1, activity.type, uid, nickname, activity.accountInput.getText()+"", activity.passwordInput.getText()+"");
						} catch (JSONException e) {}
                    }
                	if (activity.type == 2) {
                		try {
							String info = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action",
									ServiceRequest.getCompanySelfInf(""+activity.accountInput.getText()));
	                		JSONObject jo = JsonParser.parseFirstJsonObject(info);
	                		int uid = Integer.parseInt(jo.getString("0"));
	                		String nickname = jo.getString("1");
	                		activity.saveLoginState(1, activity.type, uid, nickname, activity.accountInput.getText()+"", activity.passwordInput.getText()+"");
						} catch (JSONException e) {}
                    }
                    activity.startActivity(i);
                    activity.transitionAndFinish(1);
                }
                // These status checks also run after a successful launch; for status 3 the else
                // sets enterFlag to 1 and the credentials stay installed.
                if (Integer.parseInt(result) == 1) 
                {
                		Toast.makeText(activity.getApplicationContext(), "密码错误", Toast.LENGTH_SHORT).show();
                		enterFlag = 0;
                } 
                else
                		enterFlag = 1;
                // Status 0 overrides the 1 just set by the else branch.
                if (Integer.parseInt(result) == 0) 
                {
                		Toast.makeText(activity.getApplicationContext(), "账号不存在", Toast.LENGTH_SHORT).show();
                		enterFlag = 0;
                }
            }
            catch (Exception e) 
            {
            		// Any exception inside the try lands here, including a reply that is not an
            		// integer.
            		Toast.makeText(activity.getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
            		enterFlag = 0;
            }
        }
        // Only a reply that parses as an integer other than 0 or 1 keeps enterFlag at 1; every
        // other path resets the credentials.
        if (enterFlag == 0) {
        	RequestSigner.setCredentials("000000", "123456");
        }
    }
}// end OnClickListener
