/*
 * Builds the main screen as a TabHost with four tabs, each hosting its own activity, and opens the
 * first tab. A RadioGroup forwards check changes to MainTabListener. An optional "totab" extra
 * selects a starting radio button.
 */
package com.dorvoria.zxyj.hall;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.dorvoria.zxrj.android.R;

/**
 * 主界面
 */
public class MainHost extends TabActivity {
	TabHost tabHost;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tabs);
		
		//取TabHost
		tabHost=getTabHost();
		
		
		//装修空间
		Intent homeIntent=new Intent().setClass(this, Home.class);
		TabHost.TabSpec homeSpec=tabHost.newTabSpec("zbf")
					.setIndicator("装修空间")
					.setContent(homeIntent);
		tabHost.addTab(homeSpec);
		
		//服务商
		Intent anliIntent=new Intent().setClass(this, Company.class);
		TabHost.TabSpec anliSpec=tabHost.newTabSpec("fws")
					.setIndicator("服务商")
					.setContent(anliIntent);
		tabHost.addTab(anliSpec);
		
		
		//好友
		Intent friendIntent=new Intent().setClass(this, FriendList.class);
		TabHost.TabSpec friendSpec=tabHost.newTabSpec("hy")
				.setIndicator("好友")
				.setContent(friendIntent);
		tabHost.addTab(friendSpec);
		
		
		//我的
		Intent zhIntent=new Intent().setClass(this, Mine.class);
		TabHost.TabSpec zhSpec=tabHost.newTabSpec("wd")
					.setIndicator("我的")
					.setContent(zhIntent);
		tabHost.addTab(zhSpec);
		// The first tab is shown until the "totab" extra selects another one.
		tabHost.setCurrentTab(0);
		
		//监听四个Tab
		RadioGroup tabGroup=(RadioGroup) findViewById(R.id.main_tab_group);
		tabGroup.setOnCheckedChangeListener(new MainTabListener(this));
		
		//转到指定Tab
		Bundle extras=getIntent().getExtras();
		if(extras!=null){
			try{
				// The value goes to RadioGroup.check, which takes a view id, so callers must pass
				// a radio button id rather than a tab index. -1 means no selection, and any
				// exception is ignored.
				int tab=extras.getInt("totab",-1);
				if(tab!=-1)
					tabGroup.check(tab);
			}catch(Exception ex){
				
			}
		}
	}
}
