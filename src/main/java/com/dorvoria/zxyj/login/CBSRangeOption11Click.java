/*
 * Toggles the eleven option of the range picker, keeping range as a product of the chosen factors
 * and showing its marker only while the option is chosen.
 */
package com.dorvoria.zxyj.login;

import android.view.View;

class CBSRangeOption11Click implements View.OnClickListener
{
    final CBSRange activity;
    
    CBSRangeOption11Click(CBSRange activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        if(!activity.elevenChosen)
        {
            activity.elevenChosen = true;
            // For example, a range of 6 becomes 66, and dividing by 11 later gives back exactly 6.
            activity.range *= 11;
            activity.elevenRangeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.elevenChosen = false;
            activity.range /= 11;
            activity.elevenRangeButton.setVisibility(View.INVISIBLE);
        }
    }
}// end OnClickListener
