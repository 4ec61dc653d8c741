/*
 * Validates the person-in-charge field once it loses focus: an empty value shows a toast and
 * clears the activity's typeValid flag, and any text sets it.
 */
package com.dorvoria.zxyj.login;

import android.view.View;
import android.widget.Toast;

class RegistCBSChargeFocus implements View.OnFocusChangeListener
{
    final RegistCBS activity;
    
    RegistCBSChargeFocus(RegistCBS activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Reads masterInput's focus directly, so the check runs whenever that field is not
        // focused.
        if(!activity.masterInput.hasFocus())
        {
            if(activity.masterInput.getText().length() == 0)
            {
                Toast.makeText(activity.getApplicationContext(), "负责人不能为空", Toast.LENGTH_SHORT).show();
                activity.typeValid = false;
            }
            else
                activity.typeValid = true;
        }
    }
}
