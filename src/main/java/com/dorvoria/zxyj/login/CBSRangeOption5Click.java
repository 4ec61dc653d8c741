package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption5Click implements View.OnClickListener
{
    final CBSRange activity;
    
    CBSRangeOption5Click(CBSRange c)
    {
        activity = c;
    }
    
    public void onClick(View v)
    {
        if(!activity.flag3)
        {
            activity.flag3 = true;
            activity.range *= 5;
            activity.fiveRangeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.flag3 = false;
            activity.range /= 5;
            activity.fiveRangeButton.setVisibility(View.INVISIBLE);
        }
    }
}
