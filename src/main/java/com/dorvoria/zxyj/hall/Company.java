/*
 * Shows a paged list of service providers for one city, with a side drawer of filters. The city
 * comes from the "comCity" preferences or a fixed default, and it is saved again whenever the city
 * picker returns a result. Each time the city is set or changed, the list reloads through
 * MyListView.loadPage with the city, keyword and company type fields, and the returned count is
 * stored in total. The drawer's four filter groups are built in onCreate, and the area group is
 * filled from a blocking server call for the current city. parseCompanyList turns an XML response
 * of row elements into CompanyItem objects.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Xml;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.ExitConfirmActivity;
import com.dorvoria.zxyj.method.FilterExpandableAdapter;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.method.MyListView;
import com.dorvoria.zxyj.net.HallRequest;
import com.dorvoria.zxyj.net.HttpUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Company extends ExitConfirmActivity {
	MyListView listView;
	CompanyListAdapter adapter;
	TextView cityText;
	DrawerLayout drawerLayout;
	private Button drawerButton;
	private TextView screenText;
	/**
	 * Raw list; nothing in this class assigns it.
	 */
	ArrayList items;
	
	/**
	 * Group order here fixes the index of each drawer group: 0 provider type, 1 sort order, 2 work
	 * scope, 3 service area.
	 */
	String[] groupTitles = new String[] { "服务商类型", "排序方式", "作业范围", "服务区域" };// 组名
	private String[] companyTypes = new String[] { "全部", "装修公司", "装修队", "设计师",
			"水电工", "泥工", "木工", "油漆工", "其他" };
	private String[] decorationTypes = new String[] { "全部", "普通家装", "智能家居",
			"普通写字楼装修", "智能写字楼装修", "厂房装修" };
	private String[] sortTypes = new String[] { "全部", "按完工数", "按评价" };
	/**
	 * Holds the value returned by the most recent loadPage call.
	 */
	int total = 0;
	int pageNo = 0;
	int pageSize = 10;
	/**
	 * Filter selections are indices into the option arrays; onActivityResult resets them to these
	 * same starting values.
	 */
	int companyType = 0;
	int decorationType = 1;
	int sortType = 1; 
	String keyword="";
	boolean cityChanged=false;
	String cityName="全部";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with result code 0 and a non-null Intent is handled; any other
		// result leaves the city and list as they are.
		if(requestCode==2 && resultCode==0 &&data!=null){
			String cityname = data.getStringExtra("cityname");
			cityText.setText(cityname);
			cityName=(String) cityText.getText();
			SharedPreferences cityPre=getSharedPreferences("comCity", MODE_PRIVATE);
			SharedPreferences.Editor editor = cityPre.edit();
			editor.putString("cityname", cityText.getText()+"");
			// commit writes synchronously, so the new city is already stored when onCreate next
			// reads "comCity".
			editor.commit();
			// cityChanged is set here but never read in this class.
			cityChanged=true;
			companyType=0; decorationType=1; sortType=1;
			// Reloads with the new city and the reset company type, passing the same 2 that
			// onCreate passes.
			total = listView.loadPage(2, cityText.getText(), keyword, companyType);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_list);
		drawerLayout=(DrawerLayout) findViewById(R.id.comdrawer_layout);
		cityText=(TextView) findViewById(R.id.comTitleCity);
		screenText=(TextView) findViewById(R.id.comTitleScr);
		drawerButton=(Button) findViewById(R.id.combtn_drawer);
		
		SharedPreferences cityPre=getSharedPreferences("comCity", MODE_PRIVATE);
        String cityStr=cityPre.getString("cityname","");
        // An empty stored value means no city was ever saved, so the fixed default city is shown
        // and used instead.
        if(cityStr.equals("")){
        	cityText.setText("杭州市");
        	cityName=(String) cityText.getText();
        }else{
        	cityText.setText(cityStr);
        	cityName=(String) cityText.getText();
        }
		cityText.setOnClickListener(new CompanyCityClickListener(this));
		
		adapter= new CompanyListAdapter(this, this);
		listView=(MyListView)findViewById(R.id.comlist_listview);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new CompanyTaskCallback(this));
		// First load uses the stored or default city with an empty keyword and company type 0.
		total = listView.loadPage(2, cityName, keyword, companyType);
		cityName=(String) cityText.getText();
		listView.setOnItemClickListener(new CompanyItemClickListener(this));
		listView.setOnItemLongClickListener(new CompanyItemLongClickListener(
				this));	
        /////////////////抽屉筛选////////////////////////////
        ExpandableListView cll = (ExpandableListView) findViewById(R.id.comExpandableListView);  
        List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
        //初始化组名
        Map<String, String> group0 = new HashMap<String, String>();
        // Each group header is its title, then "-", then the same default label that every option
        // list begins with.
        group0.put("group", groupTitles[0]+"-"+"全部");
        groups.add(group0);
        Map<String, String> group1 = new HashMap<String, String>();
        group1.put("group", groupTitles[1]+"-"+"全部");
        groups.add(group1);
        Map<String, String> group2 = new HashMap<String, String>();
        group2.put("group", groupTitles[2]+"-"+"全部");
        groups.add(group2);
        Map<String, String> group3 = new HashMap<String, String>();
        group3.put("group", groupTitles[3]+"-"+"全部");
        groups.add(group3);
        List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();//儿子为一个二层List  
        List<Map<String, String>> companyTypeChildren = new ArrayList<Map<String, String>>(); 
        // Each child is a one-entry map under the key "child", matching the single "group" key
        // used for the headers.
        for (int i = 0; i < companyTypes.length; i++) {//初始化子项名
        	Map<String, String> child = new HashMap<String, String>();
        	child.put("child",companyTypes[i]);
        	companyTypeChildren.add(child);
        } 
    	List<Map<String, String>> sortTypeChildren = new ArrayList<Map<String, String>>();
    	for (int i = 0; i < sortTypes.length; i++) {//初始化子项名
    		Map<String, String> child = new HashMap<String, String>();
    		child.put("child",sortTypes[i]);
    		sortTypeChildren.add(child);
    	}
    	List<Map<String, String>> decorationTypeChildren = new ArrayList<Map<String, String>>();
    	for (int i = 0; i < decorationTypes.length; i++) {
			Map<String, String> child = new HashMap<String, String>();
			child.put("child", decorationTypes[i]);
			decorationTypeChildren.add(child);
		}
    	// The area list always starts with the default entry, even if the server returns no areas.
    	List<Map<String, String>> areaChildren = new ArrayList<Map<String, String>>();
    	Map<String, String> child = new HashMap<String, String>();
		child.put("child", "全部");
		areaChildren.add(child);
		// Blocking POST for the city shown in the title; each key of the returned JSON object
		// becomes one area option, in the order keys() yields them.
		String areaResult=HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/area.action", HallRequest.buildCityRequest(cityText.getText()+""));
		JSONObject jsonArea=JsonParser.parseResult(areaResult);
		Iterator<String> areait=jsonArea.keys();
		while(areait.hasNext()){
			Map<String, String> children4Area = new HashMap<String, String>();
			children4Area.put("child", areait.next().toString());
			areaChildren.add(children4Area);
		}
    	// The order of these adds must follow the order of groups, because child list i belongs to
    	// group i; reordering either one would attach options to the wrong header.
    	children.add(companyTypeChildren);      
        children.add(sortTypeChildren);  
        children.add(decorationTypeChildren);
        children.add(areaChildren);
        final FilterExpandableAdapter ela = new FilterExpandableAdapter(this,  
                groups, children);  
        cll.setAdapter(ela);
        // ResetFilterClickListener and FilterChildClickListener get the adapter so they can change
        // the drawer's labels.
        screenText.setOnClickListener(new ResetFilterClickListener(this,ela));
        cll.setOnChildClickListener(new FilterChildClickListener(this,ela));  
        drawerButton.setOnClickListener(new SearchClickListener(this));
        Drawable listDivider = getResources().getDrawable(R.drawable.elv_divider);        
        cll.setDivider(listDivider);
        cll.setChildDivider(listDivider);
        // Height 1 is in pixels, and it applies to both the group and child dividers set above.
        cll.setDividerHeight(1);
	}
	
	/**
	 * Returns null if parsing fails before the start-document event; otherwise it returns every
	 * row closed before the end or before a parse error. Example:
	 * "<row><company_id>7</company_id></row>" gives one item with id "7".
	 */
	public ArrayList parseCompanyList(String inputString){
		ArrayList<CompanyItem> companyList=null;
		try {
			XmlPullParser parser;
			parser = Xml.newPullParser();
			StringReader stringReader = new StringReader(inputString);
			parser.setInput(stringReader);
			int eventType = parser.getEventType();
			CompanyItem item=null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The list only comes into being here, which is why an early exception leaves
					// the result null.
					companyList=new ArrayList<CompanyItem>();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name.equals("row")) {
						// A new item is opened for each row; field tags that come before any row
						// would have no item to write to.
						item = new CompanyItem();
					} else if (name.equals("company_id")) {
						// next() moves from the start tag to its text so that getText returns the
						// value; for an empty element it lands on the end tag, and getText then
						// returns null.
						parser.next();
						item.setId(parser.getText());
					} else if (name.equals("company_name")) {
						parser.next();
						item.setTitle(parser.getText());
					} else if (name.equals("company_logo")) {
						parser.next();
						item.setPhotoId(parser.getText());
					} else if (name.equals("deposit_flag")) {
						parser.next();
						item.setAddress(parser.getText());
					} else if (name.equals("company_type")) {
						parser.next();
						item.setPhone(parser.getText());
					} else if (name.equals("company_address")) {
						parser.next();
						item.setContent(parser.getText());
					} else if (name.equals("company_mobile")) {
						parser.next();
						item.setRating(parser.getText());
					} else if (name.equals("company_phone")){
						parser.next();
						item.setArea(parser.getText());
					} else if (name.equals("founding_time")){
						parser.next();
						item.setType(parser.getText());
					} else if (name.equals("company_mail")){
						parser.next();
						item.setStyle(parser.getText());
					} else if (name.equals("company_qq")){
						parser.next();
						item.setPrice(parser.getText());
					} else if (name.equals("complain_count")) {
						parser.next();
						item.setDate(parser.getText());
					} 
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("row")) {
						// An item is added only when its row closes, so a row cut off by a parse
						// error is dropped.
						companyList.add(item);
						item=null;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return companyList;
	}
	
}
