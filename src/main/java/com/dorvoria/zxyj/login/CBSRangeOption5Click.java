/*
 * Click toggle for the five option: setting fiveChosen multiplies range by 5 and shows the marker,
 * and clearing it divides by 5 and hides the marker.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption5Click implements View.OnClickListener
{
    final CBSRange activity;
    
    CBSRangeOption5Click(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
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
            // For example, a range of 30 (two, three and five) drops to 6.
            activity.range /= 5;
            activity.fiveRangeButton.setVisibility(View.INVISIBLE);
        }
    }
}
