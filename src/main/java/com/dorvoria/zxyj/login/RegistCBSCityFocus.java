/*
 * Opens the CityList picker for a result with request code 1 whenever the city field gains focus,
 * doing the same as RegistCBSCityClick.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.city.CityList;

class RegistCBSCityFocus implements View.OnFocusChangeListener
{
    final RegistCBS activity;
    
    RegistCBSCityFocus(RegistCBS activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
        if(activity.cityInput.hasFocus())
        {
            Intent intent = new Intent(activity, CityList.class);
            activity.startActivityForResult(intent, 1);
        }
    }
}
