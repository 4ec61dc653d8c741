/*
 * Validates the personal registration form field by field. If all four activity flags end up true,
 * it registers the account, sends a group request and returns to Login with the new credentials as
 * extras. Format errors return at once with a toast. An empty or taken account, mismatched
 * passwords or an empty nickname only clear a flag, so later fields are still checked.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.AccountRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.util.RegexUtil;

class RegistZXZSubmitListener implements View.OnClickListener
{
    final RegistZXZ activity;
    
    RegistZXZSubmitListener(RegistZXZ activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        // accountInput
        if(activity.accountInput.getText().length() == 0)
        {
            Toast.makeText(activity.getApplicationContext(), "账号不能为空", Toast.LENGTH_SHORT).show();
            activity.accountValid = false;
        }
        else
        {
            // The account must be a letter followed by 5 to 11 letters, digits or underscores:
            // a12345 passes, while 1abcde and abc fail.
            if(!RegexUtil.matches(activity.accountInput.getText()
                    .toString(), "^[a-zA-Z][a-zA-Z0-9_]{5,11}$"))
            {
                Toast.makeText(activity, "账号请输6-12位字母组合，首位为字母", Toast.LENGTH_SHORT).show();
                return;
            }
            String checkRequest = AccountRequestBuilder.checkAccount(activity.type,
                    activity.accountInput.getText());
            // The existence check replies true when the account is taken; any other reply counts
            // as free.
            String checkResult = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", checkRequest);
            
            if(checkResult.equals("true"))
            {
                Toast.makeText(activity.getApplicationContext(), "账号已存在", Toast.LENGTH_SHORT).show();
                activity.accountValid = false;
            }
            else
                activity.accountValid = true;
        }
        // passwordInput验证
        if(!RegexUtil.matches(activity.passwordInput.getText().toString(), "^[0-9a-zA-Z]{6,12}$"))
        {
            // The password must be 6 to 12 ASCII letters or digits, so abc123 passes and abc_12
            // fails.
            Toast.makeText(activity, "密码请输入6-12位大小写及数字组合", Toast.LENGTH_SHORT).show();
            return;
        }
        else
            activity.passwordValid = true;
        // passwordAgainInput
        if(!(activity.passwordAgainInput.getText() + "").equals(activity.passwordInput.getText() + ""))
        {
            Toast.makeText(activity.getApplicationContext(), "两次输入密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
            // A mismatch clears passwordsMatch without returning, so email, phone and nickname are
            // still validated.
            activity.passwordsMatch = false;
        }
        else
            activity.passwordsMatch = true;
        
        // emailInput验证
        if(!RegexUtil.matches(activity.emailInput.getText().toString(),
                "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$"))
        {
            Toast.makeText(activity, "邮箱格式错误,请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // phoneInput验证
        if(!RegexUtil.matches(activity.phoneInput.getText().toString(), "^1[3|5|7|8][0-9]{9}$"))
        {
            // The phone must be 11 characters: a 1, then one character from the bracket class,
            // then nine digits.
            Toast.makeText(activity, "手机格式错误,请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        
        // nameInput
        if(activity.nameInput.getText().length() == 0)
        {
            Toast.makeText(activity.getApplicationContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
            activity.nameValid = false;
        }
        else
        {
            if(!RegexUtil.matches(activity.nameInput.getText().toString(), "^[0-9a-zA-Z\u4e00-\u9fa5]{1,15}$"))
            {
                Toast.makeText(activity, "昵称格式错误,请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.nameValid = true;
        }
        
        // 插入注册信息
        if(activity.accountValid && activity.passwordValid && activity.passwordsMatch && activity.nameValid)
        {
            // Reaching here means every flag was reassigned on this click, because each return
            // path skips this test, so stale values from an earlier click cannot pass it.
            String registRequest = AccountRequestBuilder.registerUser(activity.accountInput.getText(),
                    activity.passwordInput.getText(), activity.emailInput.getText(), activity.nameInput.getText(),
                    activity.phoneInput.getText());
            String registResult = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", registRequest);
            // Only the reply 1 counts as success; anything else shows the failure toast and stays
            // on the form.
            if(!registResult.equals("1"))
            {
                Toast.makeText(activity.getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity.getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
            // Sent only after a successful registration; its reply is not checked.
            String groupRequest = AccountRequestBuilder.buildGroupParams(activity.accountInput.getText());
            HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", groupRequest);
            Intent i = new Intent(activity, Login.class);
            i.putExtra("type", activity.type);
            // fromRegister, together with the account and password extras, hands the new
            // credentials to Login.
            i.putExtra("fromRegister", true);
            i.putExtra("registerAcc", activity.accountInput.getText().toString());
            i.putExtra("registerPass", activity.passwordInput.getText().toString());
            activity.startActivity(i);
            activity.transitionAndFinish(1);
        }
    }// end onClick
}// end OnClickListener
