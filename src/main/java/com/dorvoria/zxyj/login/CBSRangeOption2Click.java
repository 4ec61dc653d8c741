/*
 * Click toggle for the two option: choosing it multiplies range by 2 and shows its marker,
 * unchoosing it divides back and hides the marker.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption2Click implements View.OnClickListener
{
    final CBSRange activity;
    
    CBSRangeOption2Click(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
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
            // The division is exact because range was multiplied by 2 when this flag was set.
            activity.range /= 2;
            activity.twoRangeButton.setVisibility(View.INVISIBLE);
        }
        
    }
}
