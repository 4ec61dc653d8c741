package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.city.CityList;

class RegistCBSCityFocus implements View.OnFocusChangeListener
{
    final RegistCBS activity;
    
    RegistCBSCityFocus(RegistCBS j)
    {
        activity = j;
    }
    
    public void onFocusChange(View v, boolean f)
    {
        if(activity.cityInput.hasFocus())
        {
            Intent intent = new Intent(activity, CityList.class);
            activity.startActivityForResult(intent, 1);
        }
    }
}
