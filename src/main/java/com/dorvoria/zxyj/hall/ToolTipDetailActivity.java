/*
 * Shows a paged list of one type of message for the logged-in user. onCreate reads the message
 * type from the intent and the user's type, id and name from the loginState preferences, closing
 * the screen when any is missing, then binds the list, attaches its adapter, refresh callback and
 * item-click listener, and starts a refresh. buildTipRequest fetches one page of raw reply for the
 * type, parseMessages and parseClients turn XML replies into TipItem and GroupItem lists, and
 * buildCompanyJson and buildClientJson look up a name and wrap ids in a one-element JSON array.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Xml;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.method.MyListView;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ToolTipDetailActivity extends Activity {

	/**
	 * Stays -1 only when the intent has no extras at all; a bundle without "tiptype" makes getInt
	 * return 0.
	 */
	int tipType = -1;//消息类型  2，5，10是需要查询的
	int pageIndex = 0;
	int pageSize = 10;
	int userType;
	int userId;
	String userName;
	
	
	MyListView tipListView;//消息列表
	List itemList;
	TipListAdapter adapter;
	/**
	 * parseClients sizes both arrays to the number of rows it saw.
	 */
	String groupNames[], groupIds[];
	List extraList;
	
	ArrayList groups;
	/**
	 * Posts a page request chosen by tipType and returns the raw reply; any type other than 2, 5
	 * or 10 returns the empty string without a request. For types 2 and 5 the second argument is 2
	 * when userType is 1 and 1 otherwise, while type 10 sends fixed values in its place.
	 */
	String buildTipRequest(int pageIndex, int pageSize) {
		String result = "";
		
		switch (tipType)
		{
		case 2 : 
			result = HttpUtils.httpPost( 
					"http://203.0.113.1:8080/cyweb/forother.action", 
					XmlRequestBuilder.buildGetMsg2Request( userId + "" , (userType == 1 ? 2 : 1 ) + "" , pageIndex + "" , pageSize + ""));
			
			break;
		case 5: 
			result = HttpUtils.httpPost( 
					"http://203.0.113.1:8080/cyweb/forother.action", 
					XmlRequestBuilder.buildGetMsg5Request( userId + "" , (userType == 1 ? 2 : 1 ) + "" , pageIndex + "" , pageSize + "" ));
			break;
			
		case 10: 
			result = HttpUtils.httpPost( 
					"http://203.0.113.1:8080/cyweb/forother.action",
					XmlRequestBuilder.buildGetMsg6Request(
							userId + "", "3" , "10" , pageIndex + "" , pageSize + ""));
			break;
		}
		
		
		
		return result;
	}

	/**
	 * Looks up the company's name and returns a one-element JSON array holding status 2, the group
	 * and company ids as integers, this user's id and the name. Both ids must be numeric strings,
	 * since parseInt throws otherwise. If the lookup reply fails as JSON the name stays null, and
	 * Android's JSONObject.put with a null value leaves company_name out.
	 */
	String buildCompanyJson( String company_id , String group_id ) {
		JSONObject obj = new JSONObject();
		JSONArray array = new JSONArray();
		
		String name = null;
		
		try
		{	
			String s = HttpUtils.httpPost( "http://203.0.113.1:8080/cyweb/forother.action", ServiceRequest.getCompanyInf( Integer.parseInt( company_id )));
			JSONObject o = JsonParser.parseFirstJsonObject( s );
			// The name is read from key "1" of the first object in the reply.
			name  = o.getString("1");
		}
		catch( JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			obj.put( "status", 2 );
			obj.put( "group_id", Integer.parseInt( group_id ));
			obj.put( "company_id", Integer.parseInt( company_id ));
			obj.put( "user_id", userId );
			obj.put("company_name", name );
		}
		catch( JSONException e)
		{
			e.printStackTrace();
		}
		array.put( obj );

		
		return array.toString();
	}
	
	/**
	 * Does the same as buildCompanyJson for a client: the name comes from the user lookup, the
	 * current user's id goes in company_id, client_id goes in user_id, and the group id goes under
	 * client_group_id.
	 */
	final String buildClientJson( String client_id , String group_id) {
		JSONObject obj = new JSONObject();
		JSONArray array = new JSONArray();
		String name = null;
		
		try
		{
			String s = HttpUtils.httpPost( "http://203.0.113.1:8080/cyweb/forother.action", UserRequestBuilder.getUserInf( Integer.parseInt( client_id )));
			JSONObject o = JsonParser.parseFirstJsonObject( s );
			name  = o.getString("1");
		}
		catch( JSONException e)
		{
			e.printStackTrace();
		}
		
		try
		{
			obj.put( "status", 2 );
			obj.put( "client_group_id", Integer.parseInt( group_id ));
			obj.put( "company_id", userId );
			obj.put( "user_id", Integer.parseInt( client_id ));
			obj.put("user_name", name );
		}
		catch( JSONException e)
		{
			e.printStackTrace();
		}
		array.put( obj );
		
		return array.toString();
		
	}
	
	/**
	 * Creates an empty itemList, then shows a toast and finishes when tipType is -1 or any stored
	 * login value is at its default (-1, or an empty name).
	 */
	private void checkLoginState() {//检查是否登陆
		itemList = new ArrayList();
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			tipType = bundle.getInt("tiptype");
		}

		if (tipType == -1)
		{
			Toast.makeText(this, "你是怎么进来的呀", Toast.LENGTH_SHORT).show();
			finish();
		}
		else
		{
			SharedPreferences sp = getSharedPreferences("loginState", MODE_PRIVATE);
			userType = sp.getInt("type", -1);
			userId = sp.getInt("ID", -1);
			userName = sp.getString("name", "");
			if (userType == -1 || userId == -1 || userName.equals(""))
			{
				Toast.makeText(this, "你是怎么进来的呀", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	private void bindViews() {
		tipListView = (MyListView) this.findViewById(R.id.lv_tip);
	}

	/**
	 * The first refresh starts as soon as the refresh callback is attached, before the item-click
	 * listener is set.
	 */
	private void setupList() {
		adapter = new TipListAdapter(this, ToolTipDetailActivity.this);

		tipListView.setAdapter(adapter);
		tipListView.setOnRefreshListener(new ToolTipDetailCallback( ToolTipDetailActivity.this));
		tipListView.beginRefresh();
		tipListView.setOnItemClickListener(new TipItemClickListener( ToolTipDetailActivity.this));

	}

	/**
	 * Walks the XML with a pull parser, starting a TipItem at each row start tag and adding it at
	 * the row end tag; inside a row, each known tag's text is read by stepping once to the next
	 * event. Returns null if parsing fails before the document start, and the rows gathered so far
	 * if it fails later.
	 */
	public ArrayList parseMessages(String xmlMsg) { 
		ArrayList itemList = null;
		
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xmlMsg));
			int type = parser.getEventType();

			TipItem item = null;
			while (type != XmlPullParser.END_DOCUMENT) {

				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					itemList = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("row")) {
						item = new TipItem();
					} else if (parser.getName().equals("msg_id")) {
						parser.next();//获得msg的id
						item.setMessageId(parser.getText());
					} else if (parser.getName().equals("user_send_id")) {//发送者的id
						parser.next();
						item.setSenderId(parser.getText());
					} else if (parser.getName().equals("user_receive_id")) {//接受者的id
						parser.next();
						item.setReceiverId(parser.getText());
					} else if (parser.getName().equals("user_type")) {//用户类型
						parser.next();
						item.setUserType(parser.getText());
					} else if (parser.getName().equals("is_read")) {//是否已读
						parser.next();
						
						// A missing or non-numeric read flag becomes -1.
						int is_read = -1;
						try
						{
							is_read = Integer.parseInt( parser.getText() );
						}
						catch( Exception ex)
						{
						}
						item.setStatus(is_read);
					} else if (parser.getName().equals("msg_title")) {//标题
						parser.next();
						item.setTitle(parser.getText());
					} else if (parser.getName().equals("msg_type")) {//消息类型
						parser.next();
						int type_1 = -1;
						try
						{
							type_1 = Integer.parseInt( parser.getText());
						}
						catch( Exception ex)
						{
						}
						item.setType(type_1);
					} else if (parser.getName().equals("msg_content")) {//消息的具体内容
						parser.next();
						// An empty element moves the parser to its end tag, whose text is null, so
						// the body is stored as an empty string.
						item.setBody( parser.getText() == null ? "" : parser.getText());
					} else if (parser.getName().equals("create_time")) {//时间
						parser.next();
						String create_time = parser.getText();
						
						
						// 格式化成需要的格式
						try
						{
							// The time is parsed and formatted back with the same pattern; if
							// parsing fails the raw text is kept.
							DateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
							create_time = dateFormat.format( dateFormat.parse( create_time ));
						}
						catch( Exception ex)
						{
						}

						item.setTime(create_time);

					}
					else if (parser.getName().equals("company_name"))
					{
						//公司名
						parser.next();
						
						// company_name and user_name both set the sender name, so whichever comes
						// later in a row wins.
						item.setSenderName( parser.getText() == null ? "" : parser.getText());
					}
					else if( parser.getName().equals( "user_name" ))
					{
						parser.next();
						item.setSenderName(parser.getText() == null ? "" : parser.getText());
					}
					else if (parser.getName().equals("house_id"))
					{
						parser.next();
						item.setHouseId( parser.getText());
					}
					else if (parser.getName().equals("house_name"))
					{
						parser.next();
						item.setHouseName(parser.getText());
					}
					else if (parser.getName().equals("address_detail"))
					{
						parser.next();
						item.setHouseAddress(parser.getText());
					}

					break;
				case XmlPullParser.END_TAG:
					// The finished item is added only at its row's end tag and then released,
					// giving one list entry per row.
					if (parser.getName().equals("row")) {
						itemList.add(item);
						item = null;
					}
					break;
				default:
					break;
				}

				type = parser.next();

			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return itemList;
	}

	
	/**
	 * Parses "row" elements into GroupItem objects, then resets groupNames and groupIds to arrays with one
	 * null slot per row seen.
	 */
	public ArrayList parseClients(String xmlMsg) {
		ArrayList itemList = null;
		
		// Counted apart from the list, so it still includes rows started before a parse failure.
		int rowCount = 0;
		
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xmlMsg));
			int type = parser.getEventType();

			GroupItem item = null;
			while (type != XmlPullParser.END_DOCUMENT) {

				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					itemList = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("row")) {
						rowCount++;
						item = new GroupItem();
					} else if (parser.getName().equals("client_group_id")) {
						parser.next();//获得id
						item.setGroupId( parser.getText());
					} else if (parser.getName().equals("client_alias")) {//name
						parser.next();
						item.setTitle( parser.getText() );
					} 
					else if (parser.getName().equals("client_detail_id")) {//id
						parser.next();
						item.setId( parser.getText() );
					} 
					else if (parser.getName().equals("group_id")) {
						parser.next();
						item.setGroupId(parser.getText());
					} 
					else if (parser.getName().equals("group_name")) {//name
						parser.next();
						item.setTitle( parser.getText() );
					} 
					else if (parser.getName().equals("detail_id")) {//id
						parser.next();
						item.setId( parser.getText() );
					} 
					else if (parser.getName().equals("user_id")) {//id
						parser.next();
						
						item.setUserId( parser.getText() );
					} 
					else if (parser.getName().equals("company_id")) {//id
						parser.next();
						
						item.setCompanyId( parser.getText() );
					} 
					
					else if (parser.getName().equals("company_name")) {//name
						parser.next();
						
						item.setName( parser.getText() );
					} 
					else if (parser.getName().equals("user_name")) {//name
						parser.next();
						item.setName( parser.getText() );
					} 
					else if (parser.getName().equals("status")) {
						parser.next();
						item.setStatus( parser.getText() );
					} 
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("row")) {
						itemList.add(item);
						item = null;
					}
					break;
				default:
					break;
				}

				type = parser.next();

			}
		} 
		catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		// 按行数创建空数组
		groupNames = new String[rowCount];
		groupIds = new String[rowCount];
		
		return itemList;
	}
	
	
		
	/**
	 * The order matters: bindViews needs the content view to find the list, and setupList needs
	 * the bound list view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_tip_detail);

		checkLoginState();
		bindViews();
		setupList();
	}

}
