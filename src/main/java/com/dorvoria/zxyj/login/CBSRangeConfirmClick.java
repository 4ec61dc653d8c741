/*
 * Confirm handler for the range picker: returns the current range under Range with result code 10,
 * the request code RegistCBS uses, then closes the picker.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

class CBSRangeConfirmClick implements View.OnClickListener
{
    final CBSRange activity;
    
    CBSRangeConfirmClick(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        Intent intent = activity.getIntent();
        intent.putExtra("Range", activity.range);
        activity.setResult(10, intent);
        activity.finish();
    }
}
