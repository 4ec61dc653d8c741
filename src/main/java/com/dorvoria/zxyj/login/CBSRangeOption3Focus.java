package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption3Focus implements View.OnFocusChangeListener
{
    final CBSRange activity;
    
    CBSRangeOption3Focus(CBSRange c)
    {
        activity = c;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(hasFocus)
        {
            if(!activity.flag2)
            {
                activity.flag2 = true;
                activity.range *= 3;
                activity.threeRangeButton.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.flag2 = false;
                activity.range /= 3;
                activity.threeRangeButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}// end OnFocusChangeListener
