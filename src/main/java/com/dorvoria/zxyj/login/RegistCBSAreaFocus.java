/*
 * Lets the user pick an area within the chosen city: while the area field holds focus, the city's
 * areas are fetched, collected into the activity's areas array and offered in a dialog whose
 * clicks go to AreaDialogClickListener.
 */
package com.dorvoria.zxyj.login;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HallRequest;
import com.dorvoria.zxyj.net.HttpUtils;

import org.json.JSONObject;

import java.util.Iterator;

class RegistCBSAreaFocus implements View.OnFocusChangeListener
{
    final RegistCBS activity;
    
    RegistCBSAreaFocus(RegistCBS activity)
    {
        this.activity = activity;
    }
    
    public void onFocusChange(View v, boolean hasFocus)
    {
    	// Checked on every focus change, gained or lost, so an empty city gives a warning before
    	// any request is sent.
    	if (TextUtils.isEmpty(activity.cityInput.getText().toString())) {
    		Toast.makeText(activity, "请先选择所在省市!", Toast.LENGTH_LONG).show();
    	}
    		
    	else if(activity.areaInput.hasFocus()) {
    		// Cleared first so repeated focus does not append to the previous city's list.
    		activity.areas = new String[0];
    	    String res = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/area.action", HallRequest.buildCityRequest(activity.cityInput.getText()+""));
    	    JSONObject resultObj = JsonParser.parseResult(res);
    	    Iterator iterator = resultObj.keys();
    	    for (;iterator.hasNext();) {
    	    		String name = iterator.next().toString();
    	    		activity.areas = RegistCBS.appendToArray(activity.areas, name);
    	    }
    	    new AlertDialog.Builder(activity)
    	    	.setTitle("请点击选择所在区域")
    	    	.setItems(activity.areas, new AreaDialogClickListener(this)).show();
    	}
    }
}
