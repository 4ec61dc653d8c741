/*
 * Loads the areas of the chosen city when the area field is tapped. It posts the city text to the
 * area endpoint, collects the keys of the JSON reply into the activity's areas array, and shows
 * them as a pick list handled by AreaItemClickListener. Without a city it only shows a toast
 * asking for one.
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

class AreaQueryClickListener implements View.OnClickListener{
    final RegistCBS registActivity;
    AreaQueryClickListener(RegistCBS registActivity){this.registActivity=registActivity;}
	@Override
	public void onClick(View v){
		
		if(!TextUtils.isEmpty(registActivity.cityInput.getText().toString())){
			// Reset before each query so that areas from a previously chosen city do not remain.
			registActivity.areas=new String[0];
			JSONObject areaReply=JsonParser.parseResult(HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/area.action",
					                                  HallRequest.buildCityRequest(""+registActivity.cityInput.getText())));
			@SuppressWarnings("unchecked")
			Iterator<String> it=areaReply.keys();	
			// Only key names become areas; the reply's values are ignored and the order follows
			// the key iterator.
			while(it.hasNext()){
				registActivity.areas=RegistCBS.appendToArray(registActivity.areas, it.next().toString());
			}
			AlertDialog.Builder builder=new AlertDialog.Builder(registActivity);
			builder.setTitle("请点击选择所在区域").setItems(registActivity.areas, new AreaItemClickListener(this)).show();
		}else{Toast.makeText(registActivity, "请先选择所在省市!", Toast.LENGTH_LONG).show();}
	}
}
