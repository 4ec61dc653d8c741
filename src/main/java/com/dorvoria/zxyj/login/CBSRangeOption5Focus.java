package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption5Focus implements View.OnFocusChangeListener
{
    final CBSRange activity;
    
    CBSRangeOption5Focus(CBSRange c)
    {
        activity = c;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(hasFocus)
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
}
