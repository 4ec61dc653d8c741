/*
 * Focus-driven twin of the two click toggle: each time the view gains focus it flips twoChosen,
 * scales range by 2 and shows or hides the marker.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption2Focus implements View.OnFocusChangeListener
{
    final CBSRange activity;
    
    CBSRangeOption2Focus(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Losing focus leaves everything unchanged; only gaining focus toggles.
        if(hasFocus)
        {
            if(!activity.twoChosen)
            {
                activity.twoChosen = true;
                activity.range *= 2;
                activity.twoRangeButton.setVisibility(View.VISIBLE);
            }
            else
            {
                activity.twoChosen = false;
                activity.range /= 2;
                activity.twoRangeButton.setVisibility(View.INVISIBLE);
            }
        }
        
    }
}
