/*
 * Lists a company's houses in a two-group expandable list, split by construction state. onCreate
 * takes the login id from the "loginState" preferences and calls loadHouses. loadHouses fetches
 * the company's house ids, then makes one more request per house for its name and status. onCreate
 * sorts the resulting HouseInfo objects into child lists by that status and passes groups and
 * children to FriendExpandableAdapter. Each child row map carries the house name under "child" and
 * the house id under "id".
 */
package com.dorvoria.zxyj.cbs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.hall.HouseInfo;
import com.dorvoria.zxyj.method.FriendExpandableAdapter;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CBSConstruction extends Activity
{
	private Button backButton;

	private TextView titleText;  
	
	/**
	 * Read as an int with default 0, then sent to the server as a string.
	 */
	private int userId;
	
	private ArrayList houses;
	
	/**
	 * Group titles. Their order must match the order in which onCreate adds the child lists:
	 * status "8" houses go first and "9" houses second.
	 */
	private String[] statusLabels = {"施工中","已完工"};
	
	private void initViews()
	{
		backButton = (Button)findViewById(R.id.TitleBackBtn);

		titleText = (TextView)findViewById(R.id.Titletext);
		
		loadUserId();
	}
	
	/**
	 * Reads a different preferences file ("loginState") from the complaint screens.
	 */
	private void loadUserId()
	{
		SharedPreferences settings = getSharedPreferences("loginState", Context.MODE_PRIVATE);
		userId = settings.getInt("ID", 0);
	}
	
	/**
	 * The first request returns a JSON array of objects with house_id. Each id costs a second
	 * blocking request whose first array element supplies the name and status. The HouseInfo
	 * pictures field holds that status. Any IO or JSON error stops the loop and returns the houses
	 * added so far.
	 */
	public ArrayList loadHouses(String userId)
	{
		ArrayList houseList = new ArrayList();
		
		String responseBody = null;
    	
    	String requestBody = XmlRequestBuilder.buildCompanyHouseParams(userId);
    
    	responseBody = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forappinf.action", requestBody);
    	StringReader sr = null;
		JSONArray jsarr = null;
		try 
		{
			// The body is read line by line and joined with no separators. That removes line
			// breaks but is harmless for JSON outside string values.
			sr = new StringReader(responseBody);
			BufferedReader br = new BufferedReader(sr);
			StringBuilder sb = new StringBuilder();
			String line=null;
			String temp = null;
			while(true)
			{
				line = br.readLine();
				if(line!=null)
				{
					sb.append(line);
				}
				else
				{
					break;
				}
			}
			
			temp = sb.toString();
			jsarr = new JSONArray(temp);	
			houseList = new ArrayList();
			for(int i=0;i<jsarr.length();i++)
			{
				JSONObject jsobj;
					jsobj = jsarr.getJSONObject(i);
					HouseInfo houseInfo = new HouseInfo();
					String houseResponse = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forhouse2.action",
							HouseRequestBuilder.buildHouseIdParams(jsobj.getString("house_id")));
					
					//处理房屋列表的json
					sr = new StringReader(houseResponse);
					br = new BufferedReader(sr);
					sb = new StringBuilder();
					line=null;
					temp = null;
					while(true)
					{
						line = br.readLine();
						if(line!=null)
						{
							sb.append(line);
						}
						else
						{
							break;
						}
					}
					
					temp = sb.toString();
					
					JSONArray houseArray = new JSONArray(temp);
					// Only the first object of each house reply is used. An empty array throws
					// JSONException and ends the whole loop.
					jsobj = houseArray.getJSONObject(0);
					houseInfo.setHouseId(jsobj.getString("house_id"));
					houseInfo.setHouseName(jsobj.getString("house_name"));
					houseInfo.setPictures(jsobj.getString("status"));
					houseList.add(houseInfo);
			}
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return houseList;
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        
        setContentView(R.layout.cbslist);  
        
        Window window = getWindow();
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.login_title);
        
        initViews();
        
        titleText.setText("施工记录");
        backButton.setOnClickListener(new ConstructionBackListener(this));
        
        ExpandableListView listView = (ExpandableListView)findViewById(R.id.cbsExpandableListView);
       
        
        List<Map<String,String>> groups = new ArrayList<Map<String,String>>();
        Map<String, String> curGroupMap = new HashMap<String, String>();
        curGroupMap.put("group", statusLabels[0]);
        groups.add(curGroupMap);
        curGroupMap = new HashMap<String, String>();
        curGroupMap.put("group", statusLabels[1]);
        groups.add(curGroupMap);
        
        // Network calls run here, inside onCreate, before the list is built.
        houses = loadHouses(String.valueOf(userId));
        Iterator iterator = houses.iterator();
        List<Map<String,String>> buildingChildren = new ArrayList<Map<String,String>>();
        List<Map<String,String>> finishedChildren = new ArrayList<Map<String,String>>();
        while(iterator.hasNext())
        {
        	HouseInfo houseInfo = (HouseInfo)iterator.next();
        	// Status "9" goes to the second group and "8" to the first. Houses with any other
        	// status appear in neither group.
        	if(houseInfo.getPictures().equals("9"))
        	{
                Map<String,String> curChildMap = new HashMap<String,String>();
                curChildMap.put("child", houseInfo.getHouseName());
                curChildMap.put("id", houseInfo.getHouseId());
                finishedChildren.add(curChildMap);
        	}
        	if(houseInfo.getPictures().equals("8"))
        	{
                Map<String,String> curChildMap = new HashMap<String,String>();
                curChildMap.put("child", houseInfo.getHouseName());
                curChildMap.put("id", houseInfo.getHouseId());
                buildingChildren.add(curChildMap);
        	}
        }
        
        // Child lists are added in the same order as statusLabels, so index 0 is building and
        // index 1 is finished.
        List<List<Map<String,String>>> children = new ArrayList<List<Map<String,String>>>();
        children.add(buildingChildren);
        children.add(finishedChildren);
              
        FriendExpandableAdapter adapter =  new FriendExpandableAdapter(this, groups, children, false);
        listView.setAdapter(adapter);
        
        
        Drawable drawable = this.getResources().getDrawable(R.drawable.elv_divider);
        listView.setDivider(drawable);
        listView.setChildDivider(drawable);
        // Divider height is 1 pixel, shared by group and child rows through the same drawable.
        listView.setDividerHeight(1);
        // The listener gets the adapter as well as the activity.
        listView.setOnChildClickListener(new ConstructionChildClickListener(this,adapter));
    }
}
