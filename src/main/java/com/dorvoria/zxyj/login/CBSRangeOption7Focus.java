/*
 * Focus version of the seven toggle: each time the view gains focus, sevenChosen flips, range is
 * multiplied or divided by 7, and the marker is shown or hidden to match.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption7Focus implements View.OnFocusChangeListener
{
    final CBSRange activity;
    
    CBSRangeOption7Focus(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Losing focus does nothing.
        if(hasFocus)
        {
            if(!activity.sevenChosen)
            {
                activity.sevenChosen = true;
                activity.range *= 7;
                activity.sevenRangeButton.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.sevenChosen = false;
                activity.range /= 7;
                activity.sevenRangeButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
