/*
 * Shows the logged-in user's friend groups in an expandable list. onCreate first reads the stored
 * login type and id. loadFriends then posts one request for the group list, and one more request
 * per group for its members. parseFriends turns each XML reply into GroupItem rows. Groups become
 * "group" maps, and members whose status text is "2" become "child" maps, which
 * FriendExpandableAdapter shows. The login type picks the request builders and the child-click
 * listener, and a matching activity result repeats the whole load.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.FriendExpandableAdapter;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.UserRequestBuilder;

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
 * 好友分组列表
 *
 */
public class FriendList extends Activity{
	/**
	 * Assigned inside loadFriends, not in onCreate, so onCreate must call loadFriends before it
	 * sets dividers or listeners on this view.
	 */
	ExpandableListView groupListView;
	FriendExpandableAdapter adapter;
	/**
	 * Read from the "loginState" preferences by loadLoginState, with 0 when the key is absent; the
	 * values 1 and 2 choose the request builders and the child-click listener.
	 */
	int userType;
	int userId;
	String userName;
	private String[] groupNames;
	private String[] childNames;
	private TextView titleView;
	/**
	 * Holds the latest parseFriends result; loadFriends overwrites it once per group, so after a
	 * load it holds the last group's member rows.
	 */
	private ArrayList rows;
	
	/**
	 * Builds the whole list from the network: one post for the groups, then one post per group for
	 * its members, and finally a new adapter over both lists.
	 */
	private void loadFriends(){
		//显示分组列表
		String httpResult=null;
		if(userType==1){
			String url="http://203.0.113.10:8080/cyweb/forother.action";
			// The numeric id is sent as its decimal text, e.g. 42 becomes "42".
			String data=UserRequestBuilder.getGroupInf(new StringBuilder(String.valueOf(userId)).toString());
			httpResult=HttpUtils.httpPost(url, data);
		}
		else if(userType==2){
			String url="http://203.0.113.10:8080/cyweb/forother.action";
			String data=ServiceRequest.getGroupInf2(new StringBuilder(String.valueOf(userId)).toString());
			httpResult=HttpUtils.httpPost(url, data);
		}
		rows=parseFriends(httpResult);
		// The iterator is bound to the group list object itself, so later reassignments of rows
		// inside the loop do not change which list this loop walks.
		Iterator iter=rows.iterator();
		//逐个添加分组
		groupListView=(ExpandableListView) findViewById(R.id.friendListView);
		List<Map<String,Object>> groups=new ArrayList<Map<String,Object>>();
		List<List<Map<String,Object>>> children=new ArrayList<List<Map<String,Object>>>();
		while(iter.hasNext()){
			GroupItem item=(GroupItem)iter.next();
			Map<String, Object> map=new HashMap<String,Object>();
			map.put("group", item.getTitle());
			groups.add(map);
			
			List<Map<String,Object>> childList=new ArrayList<Map<String,Object>>();
			//依次查询每个分组下级的成员
			String msg=null;
			httpResult=null;
			if(userType==1){
				// getName holds the group id, read from either client_group_id or group_id by
				// parseFriends.
				msg=UserRequestBuilder.getGroupCompanyInf(item.getName());
				httpResult=HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", msg);
			}
			else if(userType==2){
				msg=ServiceRequest.getGroupUserInf2(item.getName());
				httpResult=HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", msg);
			}
			
			rows=parseFriends(httpResult);
			Log.i("FriendList",httpResult);
			Iterator memberIter=rows.iterator();
			while(memberIter.hasNext()){
				GroupItem member=(GroupItem)memberIter.next();
				Log.i("FriendList", member.getContent()+"");
				// Only members whose status text is exactly "2" are kept; a group whose members
				// are all filtered out still appears, with an empty child list.
				if(member.getRemark().equals("2")){
					Map<String, Object> child=new HashMap<String,Object>();
					// The child text comes from company_name or user_name, "id" comes from
					// company_id and "userid" comes from user_id, following the setters
					// parseFriends calls.
					child.put("child", member.getContent());
					child.put("id", member.getPhone());
					child.put("userid", member.getAddress());
					childList.add(child);
				}
			}
			
			// Child lists are appended in the same order as groups, so children[i] belongs to
			// groups[i].
			children.add(childList);
		}
		
		// Each call creates a fresh adapter, so a reload replaces the shown content entirely
		// instead of merging into it.
		adapter=new FriendExpandableAdapter(this, groups, children);
		groupListView.setAdapter(adapter);
	}
	
	
	private void loadLoginState(){
		//读取本机的登录状态
		SharedPreferences myLogin=this.getSharedPreferences("loginState", MODE_PRIVATE);
		userType=myLogin.getInt("type", 0);
		userId=myLogin.getInt("ID", 0);
		userName=myLogin.getString("name", "");
	}
	
	/**
	 * 解析分组列表的XML
	 */
	public ArrayList parseFriends(String xml){
		// Stays null until the parser reports START_DOCUMENT; after that it collects one GroupItem
		// per completed row element.
		ArrayList groups=null;
		int cnt=0;
		try{
			XmlPullParser parser=Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			int event=parser.getEventType();
			GroupItem item=null;
			while(event!=XmlPullParser.END_DOCUMENT){
				switch(event){
				case XmlPullParser.START_DOCUMENT:
					groups=new ArrayList<GroupItem>();
					break;
				case XmlPullParser.START_TAG:
					if(parser.getName().equals("row")){
						// cnt counts row start tags; it only sizes the two name arrays at the end.
						cnt++;
						item=new GroupItem();
					}else if(parser.getName().equals("client_group_id")){
						// Advances onto the element's text; for an empty element the parser lands
						// on the END_TAG, where getText gives null, and the loop's own next() then
						// moves past it.
						parser.next();
						item.setName(parser.getText());
					}else if(parser.getName().equals("client_alias")){
						parser.next();
						item.setTitle(parser.getText());
					}else if(parser.getName().equals("client_detail_id")){
						parser.next();
						item.setId(parser.getText());
					}else if(parser.getName().equals("group_id")){
						// The group_* and client_group_* tag families fill the same fields, so one
						// parser serves both reply formats.
						parser.next();
						item.setName(parser.getText());
					}else if(parser.getName().equals("group_name")){
						parser.next();
						item.setTitle(parser.getText());
					}else if(parser.getName().equals("detail_id")){
						parser.next();
						item.setId(parser.getText());
					}else if(parser.getName().equals("user_id")){
						parser.next();
						item.setAddress(parser.getText());
					}else if(parser.getName().equals("company_id")){
						parser.next();
						item.setPhone(parser.getText());
					}else if(parser.getName().equals("company_name")){
						parser.next();
						item.setContent(parser.getText());
					}else if(parser.getName().equals("user_name")){
						parser.next();
						item.setContent(parser.getText());
					}else if(parser.getName().equals("status")){
						parser.next();
						item.setRemark(parser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if(parser.getName().equals("row")){
						// A row is added only at its closing tag, so after a parse error the
						// method returns the rows completed before it.
						groups.add(item);
						item=null;
					}
					break;
				default:
					break;
				}
				event=parser.next();
			}
			// Both arrays are reset to length cnt whether parsing succeeds or fails.
			groupNames=new String[cnt];
			childNames=new String[cnt];
		}catch(XmlPullParserException e){
			e.printStackTrace();
			groupNames=new String[cnt];
			childNames=new String[cnt];
		}catch(IOException e){
			e.printStackTrace();
			groupNames=new String[cnt];
			childNames=new String[cnt];
		}
		
		return groups;
	}

	/**
	 * acitivity回调函数
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The list is reloaded only for request code 16 when the result is RESULT_OK.
		if(resultCode==Activity.RESULT_OK&&requestCode==16){
			//重新加载好友列表
			loadFriends();
		}
	}


	@Override
	public void onCreate(Bundle saved){
		super.onCreate(saved);
		setContentView(R.layout.friend_list);
		
		// The login state must be loaded first because loadFriends and the listener choice below
		// both read userType and userId.
		loadLoginState();
		
		//显示分组列表
		loadFriends();
			
		//分组折叠功能
		Drawable divider=this.getResources().getDrawable(R.drawable.elv_divider);
		groupListView.setDivider(divider);
		groupListView.setChildDivider(divider);	
		groupListView.setDividerHeight(1);
		groupListView.setOnGroupClickListener(new GroupClickListener(this));
			
		//点击监听器
		if(userType==1)
		groupListView.setOnChildClickListener(new FriendCompanyClickListener(this));
		// Only types 1 and 2 get a child-click listener; any other type leaves child taps without
		// a handler.
		if(userType==2)
		groupListView.setOnChildClickListener(new FriendChildClickListener(this));
		
		//标题的点击事件
		titleView=(TextView)findViewById(R.id.TitleMsg);
		titleView.setOnClickListener(new ToolTipClickListener(this));
	}
}
