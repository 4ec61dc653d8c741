package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption2Focus implements View.OnFocusChangeListener
{
    final CBSRange activity;
    
    CBSRangeOption2Focus(CBSRange c)
    {
        activity = c;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(hasFocus)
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
}
