/*
 * Shows the messages between a user and a company in a pull-to-refresh list. onCreate reads
 * identity extras, binds the header controls and attaches a MessageAdapter and a
 * MessageTaskCallback refresh listener before starting the first refresh. parseMessages turns XML
 * rows into MessageItems. loadHouses fetches a company's houses into parallel name and id arrays.
 * Returning from request 1 with RESULT_OK refreshes the list.
 */
package com.dorvoria.zxyj.hall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.method.MyListView;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.HouseRequestBuilder;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 消息界面
 *
 */

public class MessageActivity extends Activity {
	/**
	 * 关闭按钮
	 */
	ImageView backButton;
	/**
	 * 留言按钮
	 */
	TextView leaveMessageView;
	/**
	 * 公开空间、客户空间切换按钮
	 */
	TextView spaceTabView;
	/**
	 * 消息列表
	 */
	MyListView listView;
	/**
	 * -1 marks a missing extra. A value of 1 shows the public-space label, and any other value
	 * shows the client-space label.
	 */
	int type=-1;
	String userId;
	String userName;
	String companyId;
	String companyName;
	List<MessageItem> messages;
	MessageAdapter adapter;
	/**
	 * 页码
	 */
	int page=0;
	/**
	 * 每页的条目数
	 */
	int pageSize=10;
	
	
	List items;
	/**
	 * Parallel arrays that loadHouses fills, where index i in each array describes the same house.
	 * They are left unchanged when no house qualifies.
	 */
	String[] houseNames;//房源名称
	String[] houseIds;//房源ID
	
	/**
	 * Resets the message list and reads the four identity extras plus type. If a check on those
	 * values fails, it shows a toast and calls finish().
	 */
	private void readIntentExtras(){
		messages=new ArrayList();
		userId="";
		companyId="";
		Bundle extras=getIntent().getExtras();
		if(extras!=null){
			userId=extras.getString("userID");
			userName=extras.getString("userName");
			companyId=extras.getString("companyID");
			companyName=extras.getString("companyName");
			type=extras.getInt("type");
		}
		if(userId==""||companyId==""||type==-1){
			Toast.makeText(this, "你咋进来的呀", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
	}
	
	private void bindViews(){
		backButton=(ImageView) findViewById(R.id.iv_back);
		leaveMessageView=(TextView) findViewById(R.id.tv_liuyan);
		spaceTabView=(TextView) findViewById(R.id.tv_gkkj);
		listView=(MyListView) findViewById(R.id.lv_msg);
		if(type==1){
			spaceTabView.setText("公开空间");
		}
		else{
			spaceTabView.setText("客户空间");
		}
		
		backButton.setOnClickListener(new MessageBackClickListener(this));
		leaveMessageView.setOnClickListener(new SendMsgClickListener(this));
		spaceTabView.setOnClickListener(new SpaceTabClickListener(this));
	}
	
	private void setupList(){
		// The adapter receives this activity both as its context and as its owner.
		adapter=new MessageAdapter(this,this);
		listView.setAdapter(adapter);
		// The refresh listener is registered before refresh() is called, so the first load reaches
		// MessageTaskCallback.
		listView.setOnRefreshListener(new MessageTaskCallback(this));
		listView.refresh();
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	/**
	 * 解析消息数据
	 * @param xml
	 * @return
	 */
	public ArrayList parseMessages(String xml){
		ArrayList messages = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			int eventType = parser.getEventType();
			MessageItem item = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					messages = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("row")) {
						item = new MessageItem();
					} else if (parser.getName().equals("msg_id")) {
						eventType = parser.next();
						item.setId(parser.getText());
					} else if (parser.getName().equals("user_send_id")) {
						eventType = parser.next();
						item.setFromUserId(parser.getText());
					}
					else if(parser.getName().equals("user_receive_id")){
						eventType = parser.next();
						item.setToUserId(parser.getText());
					}
					else if(parser.getName().equals("user_type")){
						eventType = parser.next();
						item.setUserType(parser.getText());
					}
					else if(parser.getName().equals("is_read")){
						eventType = parser.next();
						int read=-1;
						try{
							read=Integer.parseInt(parser.getText());
						}catch(Exception ex){
							
						}
						item.setReadState(read);
					}
					else if(parser.getName().equals("msg_title")){
						eventType = parser.next();
						item.setTitle(parser.getText());
					}
					else if(parser.getName().equals("msg_type")){
						eventType = parser.next();
						int ty=-1;
						try{
						ty=Integer.parseInt(parser.getText());
						}catch(Exception ex){
							
						}
						item.setType(ty);
					}
					else if(parser.getName().equals("msg_content")){
						eventType = parser.next();
						String content="";
						content=parser.getText()==null?"":parser.getText();
						item.setContent(content);
					}
					else if(parser.getName().equals("create_time")){
						eventType = parser.next();
						String time=parser.getText();
						try{
							// Parsing and reformatting with the same pattern normalizes the
							// timestamp. If parsing fails, the raw text is kept.
							SimpleDateFormat format=new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
							Date date=format.parse(time);
							time=format.format(date);
						}catch(Exception ex){
							
						}
						item.setTime(time);
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("row")) {
						messages.add(item);
						item = null;
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return messages;
	}
	
	/**
	 * 加载可选的房源
	 * @param companyid
	 */
	public void loadHouses(String companyid,boolean isYes){
		String result=HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forhouse.action", HouseRequestBuilder.buildUserIdParams(companyid));
		try {
			StringReader sr=new StringReader(result);
			BufferedReader br=new BufferedReader(sr);
			String line="";
			StringBuilder builder=new StringBuilder();
			while((line=br.readLine())!=null){
				builder.append(line);
			}
			JSONArray array=new JSONArray(builder.toString());
			String[] hname=new String[array.length()];
			String[] hids=new String[array.length()];
			int len=0;
			for(int i=0;i<array.length();i++){
				JSONObject o=array.getJSONObject(i);
				String hstatus=o.getString("status");
				String houseid=o.getString("house_id");
				String housemessagetitle=o.getString("house_name");
				if(isYes){
					if("3".equals(hstatus)){
						hids[len]=houseid;
						hname[len]=housemessagetitle;
						len++;
					}
					else{
						String isSend=HttpUtils.httpPost("http://203.0.113.1:8080/cyweb/forother.action", XmlRequestBuilder.checkBidSend(houseid, companyId));
						if(isSend.toLowerCase().equals("true")){
							hids[len]=houseid;
							hname[len]=housemessagetitle;
							len++;
						}
					}
				}
				else{
					hids[len]=houseid;
					hname[len]=housemessagetitle;
					len++;
				}
			}
			// When no house qualifies, the method returns early and the previous houseNames and
			// houseIds stay in place.
			if(len<=0){
				return;
			}
			// Copies only the first len entries, so the arrays hold no trailing nulls.
			houseNames=new String[len];
			houseIds=new String[len];
			for(int i=0;i<houseNames.length;i++){
				houseNames[i]=hname[i];
				houseIds[i]=hids[i];
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK refreshes the list.
		if(requestCode==1&&resultCode==RESULT_OK){
			listView.refresh();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		
		// The extras must be read before bindViews, because the space label depends on type.
		readIntentExtras();
		bindViews();
		setupList();
	}
}
