/*
 * Shows the back-office outcome of a complaint as read-only text. onCreate loads the user, company
 * and appointment ids from the same "CBSComplain" preferences file used by CBSComplain and posts
 * them to the same complaint query. It puts the record's backstage_result into the text box, or a
 * placeholder when that field is a JSON null.
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class CBSComplainResult extends Activity
{
	private Button backButton;

	private TextView titleText;
	
	/**
	 * Multi-line display box. onCreate makes it read-only by clearing its key listener.
	 */
	private EditText resultInput;

	//从sharedpreferences获得
	private String userId;
	private String comId;
	private String appointId;
	
	/**
	 * Same keys and defaults as in CBSComplain, so both screens query the same complaint record.
	 */
	private void loadPreferences()
	{
		SharedPreferences settings = getSharedPreferences("CBSComplain", Context.MODE_PRIVATE);
		userId = settings.getString("userID", "");
		comId = settings.getString("comID", "");
		appointId = settings.getString("appointID", "");
	}
	
	private void initViews()
	{
		backButton = (Button)findViewById(R.id.TitleBackBtn);
		titleText = (TextView)findViewById(R.id.Titletext);
		
		resultInput = (EditText)findViewById(R.id.zxzcomplainresult);
		resultInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		resultInput.setGravity(Gravity.TOP);
		resultInput.setSingleLine(false);
		resultInput.setHorizontallyScrolling(false);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.zxzcomplain_result);  
        
        Window window = getWindow();
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);
        
        initViews();
        loadPreferences();
        
        String responseBody = null;

        titleText.setText("系统协调结果");
        backButton.setOnClickListener(new ComplainResultBackListener(this));
       
        // Blocking request. Only backstage_result is read from the first JSON object of the reply.
        responseBody = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forcomplain1.action"
        		,XmlRequestBuilder.buildAppointParams(userId, this.comId, appointId));
    
        JSONObject jsobj = null;
        try 
        {
			jsobj = JsonParser.parseFirstJsonObject(responseBody);
			resultInput.setKeyListener(null);
			
			// getString returns "null" for a JSON null, so that text selects the placeholder.
			if( !jsobj.getString("backstage_result").equals("null"))
			{
				resultInput.setText(jsobj.getString("backstage_result"));
			}
			else
			{
				resultInput.setText("暂无内容");
			}
		} 
        catch (JSONException e) 
		{
			e.printStackTrace();
		}
    }
}
