/*
 * Toggles the five option whenever the view gains focus, mirroring the click toggle: range is
 * multiplied or divided by 5, and the marker is shown or hidden.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption5Focus implements View.OnFocusChangeListener
{
    final CBSRange activity;
    
    CBSRangeOption5Focus(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Focus loss is ignored; the flag flips only when focus is gained.
        if(hasFocus)
        {
            if(!activity.fiveChosen)
            {
                activity.fiveChosen = true;
                activity.range *= 5;
                activity.fiveRangeButton.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.fiveChosen = false;
                activity.range /= 5;
                activity.fiveRangeButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
