package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption2Click implements View.OnClickListener
{
    final CBSRange activity;
    
    CBSRangeOption2Click(CBSRange c)
    {
        activity = c;
    }
    
    public void onClick(View v)
    {
        if(!activity.flag1)
        {
            activity.flag1 = true;
            activity.range *= 2;
            activity.evenRangeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.flag1 = false;
            activity.range /= 2;
            activity.evenRangeButton.setVisibility(View.INVISIBLE);
        }
        
    }
}
