/*
 * Opens the CBSRange picker with the current range under Range and request code 10, the same code
 * the picker's confirm handler returns as its result code.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

class RegistCBSRangeClick implements View.OnClickListener
{
    final RegistCBS activity;
    
    RegistCBSRangeClick(RegistCBS activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        Intent i = new Intent(activity, CBSRange.class);
        i.putExtra("Range", activity.range);
        activity.startActivityForResult(i, 10);
    }
}
