/*
 * Enters MainActivity straight from Login with the current type, without any credential check,
 * then calls transitionAndFinish(1).
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.android.MainActivity;

// ///////////////// 进入主体按钮 ///////////////////////////
class LoginMainClick implements View.OnClickListener
{
    final Login activity;

    LoginMainClick(Login activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
            // No request is made here, unlike LoginSubmitClick, which reaches MainHost only after
            // the server accepts the credentials.
            Intent i = new Intent(activity, MainActivity.class);
            i.putExtra("type", activity.type);
            activity.startActivity(i);
            activity.transitionAndFinish(1);
    }
}
