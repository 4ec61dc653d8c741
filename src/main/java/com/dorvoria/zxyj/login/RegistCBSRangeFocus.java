/*
 * Focus version of the range click: when styleInput gains focus, CBSRange opens for a result with
 * the current range and request code 10.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

class RegistCBSRangeFocus implements View.OnFocusChangeListener
{
    final RegistCBS activity;
    
    RegistCBSRangeFocus(RegistCBS activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(activity.styleInput.hasFocus())
        {
            Intent i = new Intent(activity, CBSRange.class);
            i.putExtra("Range", activity.range);
            activity.startActivityForResult(i, 10);
        }
    }
}
