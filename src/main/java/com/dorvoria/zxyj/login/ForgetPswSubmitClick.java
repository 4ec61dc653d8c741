/*
 * Submits the forgotten-password form: the server first checks that the account and email belong
 * together, and only on a true reply is a second request sent to mail out the password.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;

class ForgetPswSubmitClick implements View.OnClickListener
{
    final Forget_Psw activity;
    
    ForgetPswSubmitClick(Forget_Psw activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View view)
    {
        String result = HttpUtils.httpPost(
                "http://203.0.113.10:8080/cyweb/forother.action", 
                AccountRequestBuilder.checkAccountMail(activity.type, activity.accountInput.getText(), activity.emailInput.getText()));

        // Replies other than true or false show nothing.
        if(result.equals("true"))
        {
            // The reply to the send request is not read, so the success toast appears either way.
            HttpUtils.httpPost(
                    "http://203.0.113.10:8080/cyweb/forother.action", 
                    AccountRequestBuilder.sendPassword(activity.type, activity.accountInput.getText()));
            Toast.makeText(activity.getApplicationContext(), "密码已发送至您的邮箱", Toast.LENGTH_SHORT).show();
        }
        
        if(result.equals("false"))
        {
            Toast.makeText(activity.getApplicationContext(), "账号或邮箱错误", Toast.LENGTH_SHORT).show();
        }
    }
}
