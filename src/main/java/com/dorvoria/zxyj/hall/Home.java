/*
 * Home screen that pages through a house list and offers a filter drawer. onCreate restores the
 * last chosen city from the "myCity" preferences, using 杭州市 when none is saved. It then attaches
 * HouseListAdapter to MyListView and loads page 1 filtered by city, keyword and the three filter
 * indexes, keeping the returned count in total. The drawer shows four filter groups; their
 * children come from fixed arrays, plus an area list fetched for the current city. The item,
 * refresh and filter listeners receive this activity, and the filter listeners also receive the
 * drawer adapter. When the city picker returns, the new city is saved, the indexes reset and page
 * 1 reloaded.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 首页
 *
 */
public class Home extends ExitConfirmActivity {
	TextView cityView;
	private TextView titleScreen;
	HouseListAdapter adapter;
	DrawerLayout drawerLayout;
	private Button drawerButton;
	ArrayList houses;
	/**
	 * Children of drawer group 0; index 0 is "全部", which is also the label every group starts
	 * with.
	 */
	private String[] serviceAreas=new String[]{"全部","清包","全包","半包"};
	private String[] companyTypes=new String[]{"全部","装修公司","装修队","个人"};
	private String[] decorateStyles=new String[]{"全部","普通家装","智能家装","普通写字楼","智能写字楼","厂房"};
	/**
	 * Group labels in drawer order; each is shown as label plus "-全部", e.g. "装修类型-全部".
	 */
	String[] decorateTypes={"装修类型","服务区域","中意服务商","装修样式"};
	/**
	 * Holds the value returned by the most recent loadPage or loadFilteredPage call.
	 */
	int total=0;  //房源总量
	int pageNo=0;
	int pageSize=10;
	/**
	 * areaIndex, sortType and filterType are passed to the page loads and are all reset to 0 when
	 * the city changes.
	 */
	int areaIndex=0;
	String keyword="";
	/**
	 * Set to true only when a city comes back from the picker in onActivityResult.
	 */
	boolean cityChanged=false;//城市是否已经改变
	String selectedCity="全部";
	int sortType=0;
	int filterType=0;
	
	MyListView listView;
	
	
	
	
	/**
	 * 解析房源列表的XML
	 */
	public ArrayList parseHouses(String xml) {
		// Stays null until START_DOCUMENT; one HouseInfo is appended per completed row.
		ArrayList houses = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			int event = parser.getEventType();
			HouseInfo house = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					houses = new ArrayList<HouseInfo>();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("row")) {
						house = new HouseInfo();
					} else if (parser.getName().equals("house_id")) {
						parser.next();
						// Each branch stores the text through the setter it names, e.g.
						// house_squre text goes to setHouseSquare and room text goes to setHall,
						// so readers of HouseInfo must follow this same branch-to-setter mapping.
						house.setHouseId(parser.getText());
					} else if (parser.getName().equals("house_name")) {
						parser.next();
						house.setHouseName(parser.getText());
					} else if (parser.getName().equals("house_picture")) {
						parser.next();
						house.setMainPicture(parser.getText());
					} else if (parser.getName().equals("user_id")) {
						parser.next();
						house.setAddressDetail(parser.getText());
					} else if (parser.getName().equals("house_squre")) {
						parser.next();
						house.setHouseSquare(parser.getText());
					} else if (parser.getName().equals("decorate_type")) {
						parser.next();
						house.setDecorateStyle(parser.getText());
					} else if (parser.getName().equals("decorate_style")) {
						parser.next();
						house.setRoom(parser.getText());
					} else if (parser.getName().equals("company_type")) {
						parser.next();
						house.setCompanyType(parser.getText());
					} else if (parser.getName().equals("room")) {
						parser.next();
						house.setHall(parser.getText());
					} else if (parser.getName().equals("hall")) {
						parser.next();
						house.setKitchen(parser.getText());
					} else if (parser.getName().equals("kitchen")) {
						parser.next();
						house.setBathroom(parser.getText());
					} else if (parser.getName().equals("bathroom")) {
						parser.next();
						house.setRemark(parser.getText());
					} else if (parser.getName().equals("decorate_budget")) {
						parser.next();
						house.setStatus(parser.getText());
					} else if (parser.getName().equals("address_detail")) {
						parser.next();
						house.setPictureIds(parser.getText());
					} else if (parser.getName().equals("remark")) {
						parser.next();
						house.setDecorateType(parser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("row")) {
						// A house is added only at its closing row tag; after a parse error the
						// rows finished before it are returned.
						houses.add(house);
						house = null;
					}
					break;
				default:
					break;
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return houses;
	}
	
	/**
	 * acitivity回调函数
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		//判断是城市列表返回
		if(requestCode==0&&resultCode==0&&data!=null){
			String locationResult=data.getStringExtra("cityname");
			cityView.setText(locationResult);
			// selectedCity is re-read from the view so that it matches the text actually
			// displayed.
			selectedCity=(String) cityView.getText();
			SharedPreferences myCity=this.getSharedPreferences("myCity", MODE_PRIVATE);
			SharedPreferences.Editor cityEditer=myCity.edit();
			cityEditer.putString("cityname", (String) cityView.getText());
			// commit() writes synchronously, so the next onCreate reads the new city from the
			// preferences.
			cityEditer.commit();
			cityChanged=true;
			// The chained assignment sets all three indexes to 0 before the reload.
			areaIndex=sortType=filterType=0;
			// Reloads from page 1 with the new city; sortType and filterType are not passed here,
			// but they have just been set to 0.
			total=listView.loadPage(1, cityView.getText(), keyword, areaIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylist);
		drawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
		cityView=(TextView) findViewById(R.id.TitleCity);
		titleScreen=(TextView) findViewById(R.id.TitleScr);
		drawerButton=(Button) findViewById(R.id.btn_drawer);
		
		//城市选择控件
		SharedPreferences myCity=this.getSharedPreferences("myCity", MODE_PRIVATE);
		String cityname=myCity.getString("cityname", "");
		// An absent key returns the "" default, so first launch and an empty saved value both fall
		// back to 杭州市.
		if(cityname.equals("")){
			cityView.setText("杭州市");
			selectedCity=(String) cityView.getText();
		}
		else{
			cityView.setText(cityname);
			selectedCity=(String) cityView.getText();
		}
		cityView.setOnClickListener(new CityListClickListener(this));
		
		//房源列表区域和适配器
		  adapter=new HouseListAdapter(this,this);
		  listView=(MyListView) findViewById(R.id.mylist_listview);
		  listView.setAdapter(adapter);
		  //设置加载更多
		  listView.setOnRefreshListener(new HomeLoadListener(this));
		  
		  // The initial load uses page 1 with all filters at their initial values of 0 and an
		  // empty keyword, and its return value becomes total.
		  total=listView.loadFilteredPage(1, selectedCity, keyword, areaIndex, sortType, filterType);
		  Log.i("Home", "onCreate  "+total);
		  selectedCity=(String) cityView.getText();
		   //点击监听
		  listView.setOnItemClickListener(new HomeItemClickListener(this));
		  //长按监听
		  listView.setOnItemLongClickListener(new HomeItemLongClickListener(this));
		
		//侧边栏控件
		ExpandableListView expandableListView=(ExpandableListView) findViewById(R.id.mExpandableListView);
		//显示分组列表
		List<Map<String,Object>> groups=new ArrayList<Map<String,Object>>();
		Map<String, Object> group0=new HashMap<String,Object>();
		group0.put("group", decorateTypes[0]+"-"+"全部");   
		groups.add(group0);
		Map<String, Object> group1=new HashMap<String,Object>();
		group1.put("group", decorateTypes[1]+"-"+"全部");   
		groups.add(group1);
		Map<String, Object> group2=new HashMap<String,Object>();
		group2.put("group", decorateTypes[2]+"-"+"全部");
		groups.add(group2);
		Map<String, Object> group3=new HashMap<String,Object>();
		group3.put("group", decorateTypes[3]+"-"+"全部");
		groups.add(group3);
		
		//逐个添加分组
		List<List<Map<String,Object>>> children=new ArrayList<List<Map<String,Object>>>();
		List<Map<String,Object>> typeChildren=new ArrayList<Map<String,Object>>();
		// Drawer group 0 gets the serviceAreas entries as children, in array order.
		for(int i=0;i<serviceAreas.length;i++){
			Map<String, Object> child=new HashMap<String,Object>();
			child.put("child", serviceAreas[i]);   
			typeChildren.add(child);
		}
		
		List<Map<String,Object>> areaChildren=new ArrayList<Map<String,Object>>();
		// The area group always starts with "全部", so its child index 0 means all areas and any
		// fetched areas follow.
		Map<String, Object> allAreas=new HashMap<String,Object>();
		allAreas.put("child", "全部");   
		areaChildren.add(allAreas);
		
		List<Map<String,Object>> companyTypeChildren=new ArrayList<Map<String,Object>>();
		for(int i=0;i<companyTypes.length;i++){
			Map<String, Object> child=new HashMap<String,Object>();
			child.put("child", companyTypes[i]);   
			companyTypeChildren.add(child);
		}
		
		List<Map<String,Object>> styleChildren=new ArrayList<Map<String,Object>>();
		for(int i=0;i<decorateStyles.length;i++){
			Map<String, Object> child=new HashMap<String,Object>();
			child.put("child", decorateStyles[i]);   
			styleChildren.add(child);
		}
		

		
		// Posts the current city text to the area service, and each key of the parsed reply
		// becomes one more area child.
		Iterator iter=JsonParser.parseResult(HttpUtils.httpPost(//加载二级目录
				"http://203.0.113.10:8080/cyweb/area.action", HallRequest.buildCityRequest(""+cityView.getText()))).keys();
		while(iter.hasNext()){
			Map<String, Object> child=new HashMap<String,Object>();
			child.put("child", iter.next().toString());   
			areaChildren.add(child);
		}
				
		// The child lists are added in the same order as the four groups, so children[i] belongs
		// to groups[i].
		children.add(typeChildren);
		children.add(areaChildren);
		children.add(companyTypeChildren);
		children.add(styleChildren);

		FilterExpandableAdapter fAdapter=new FilterExpandableAdapter(this,groups,children);
		expandableListView.setAdapter(fAdapter);
		// The title tap and the child clicks share the same fAdapter instance, so both act on one
		// drawer model.
		titleScreen.setOnClickListener(new HomeFilterClickListener(this, fAdapter));
		expandableListView.setOnChildClickListener(new HomeFilterChildClickListener(this, fAdapter));
		drawerButton.setOnClickListener(new HomeSearchClickListener(this));
		
		//分组折叠功能
		Drawable divider=this.getResources().getDrawable(R.drawable.elv_divider);
		expandableListView.setDivider(divider);
		expandableListView.setChildDivider(divider);	
		expandableListView.setDividerHeight(1);
	}
	
	
}
