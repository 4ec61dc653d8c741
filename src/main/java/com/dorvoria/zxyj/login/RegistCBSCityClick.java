/*
 * Opens the CityList picker for a result with request code 1, which keeps its reply apart from the
 * range picker's code 10.
 */
package com.dorvoria.zxyj.login;

import android.content.Intent;
import android.view.View;

import com.dorvoria.zxyj.city.CityList;

class RegistCBSCityClick implements View.OnClickListener
{
    final RegistCBS activity;
    
    RegistCBSCityClick(RegistCBS activity)
    {
        this.activity = activity;
    }
    
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, CityList.class);
        activity.startActivityForResult(intent, 1);
    }
}
