/*
 * Back-to-login handler on the forgotten-password screen: opens Login with the same account type,
 * then calls transitionAndFinish(1).
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

class ForgetPswLoginClick implements View.OnClickListener
{
    final Forget_Psw activity;
    
    ForgetPswLoginClick(Forget_Psw activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        Intent i = new Intent(activity, Login.class);
        i.putExtra("type", activity.type);
        activity.startActivity(i);
        activity.transitionAndFinish(1);
    }
}
