/*
 * Focus counterpart of the three click toggle: each time the view gains focus, threeChosen flips,
 * range is multiplied or divided by 3, and the marker follows the flag.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption3Focus implements View.OnFocusChangeListener
{
    final CBSRange activity;
    
    CBSRangeOption3Focus(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Only gaining focus acts, so moving focus away does not undo the toggle.
        if(hasFocus)
        {
            if(!activity.threeChosen)
            {
                activity.threeChosen = true;
                activity.range *= 3;
                activity.threeRangeButton.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.threeChosen = false;
                activity.range /= 3;
                activity.threeRangeButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}// end OnFocusChangeListener
