/*
 * Click toggle for the seven option, keeping sevenChosen, the factor 7 in range and the marker's
 * visibility in step.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption7Click implements View.OnClickListener
{
    final CBSRange activity;
    
    CBSRangeOption7Click(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        if(!activity.sevenChosen)
        {
            activity.sevenChosen = true;
            // Because each option's factor is a distinct prime, options can be removed in any
            // order, e.g. 70 / 7 = 10.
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
