/*
 * Sends the user from Login to the registration screen for the account type: RegistZXZ for type 1,
 * RegistCBS for type 2.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

class LoginRegisterClick implements View.OnClickListener
{
    final Login activity;
    
    LoginRegisterClick(Login activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        if(activity.type == 1)
        {
            Intent i = new Intent(activity, RegistZXZ.class);
            i.putExtra("type", activity.type);
            activity.startActivity(i);
            activity.transitionAndFinish(1);
        }
        // Any type other than 1 or 2 matches neither branch, so the click does nothing.
        if(activity.type == 2)
        {
            Intent i = new Intent(activity, RegistCBS.class);
            i.putExtra("type", activity.type);
            activity.startActivity(i);
            activity.transitionAndFinish(1);
        }
    }
}
