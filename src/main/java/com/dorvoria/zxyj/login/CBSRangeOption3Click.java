/*
 * Click toggle for the three option, flipping threeChosen, scaling range up or down by 3 and
 * showing or hiding its marker.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption3Click implements View.OnClickListener
{
    final CBSRange activity;
    
    CBSRangeOption3Click(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        if(!activity.threeChosen)
        {
            activity.threeChosen = true;
            // With two already chosen, a range of 2 becomes 6, and unchoosing three brings it back
            // to 2.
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
}// end OnClickListener
