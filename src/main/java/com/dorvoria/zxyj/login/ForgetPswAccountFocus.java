/*
 * When focus leaves the account field, asks the server whether the typed account exists for the
 * current type and shows a toast if it does not.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

class ForgetPswAccountFocus implements View.OnFocusChangeListener
{
    final Forget_Psw activity;
    
    ForgetPswAccountFocus(Forget_Psw activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
    	// Tests the account field itself rather than the hasFocus argument, so any focus change
    	// that leaves this field unfocused triggers the lookup.
    	if (!activity.accountInput.hasFocus())
    	{
	            String postRequest = AccountRequestBuilder.checkAccount(activity.type, activity.accountInput.getText());
	
	            // 返回服务器信息
	            String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", postRequest);
	
	            // Only the exact reply false produces the toast; any other reply is silent.
	            if(result.equals("false"))
	            {
	                Toast.makeText(activity.getApplicationContext(), "账号不存在", Toast.LENGTH_SHORT).show();
	            }
	    }        
    }
}
