/*
 * Opens the forgotten-password screen from Login, passing the account type along, then calls
 * transitionAndFinish(1).
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

class LoginForgetClick implements View.OnClickListener
{
    final Login activity;
    
    LoginForgetClick(Login activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        Intent i = new Intent(activity, Forget_Psw.class);
        i.putExtra("type", activity.type);
        activity.startActivity(i);
        activity.transitionAndFinish(1);
    }
}
