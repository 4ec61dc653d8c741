/*
 * Builds a three-tab message screen in which every tab runs ToolTipDetailActivity, each with its
 * own integer "tiptype" extra: 5, 2 and 10 in tab order. A RadioGroup listener drives tab
 * switching, and a close listener handles the back image; both listeners receive this activity.
 */
package com.dorvoria.zxyj.hall;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.dorvoria.zxrj.android.R;

public class ToolTipActivity extends TabActivity {
	TabHost tabHost;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tooltip);
        tabHost = getTabHost();
        // Each tab gets a fresh Intent, so the tiptype extras do not overwrite one another.
        Intent intent;
        //标签1        
        intent=new Intent(this,ToolTipDetailActivity.class);
        intent.putExtra("tiptype", 5);
        // The tag strings "hytip", "hztip" and "xttip" identify the tabs; tab indices follow the
        // order of these addTab calls, starting at 0.
        tabHost.addTab(tabHost.newTabSpec("hytip")  
        						.setIndicator("好友消息")
        						.setContent(intent));
        
        intent=new Intent(this,ToolTipDetailActivity.class);
        intent.putExtra("tiptype", 2);
        tabHost.addTab(tabHost.newTabSpec("hztip")  
        						.setIndicator("合作消息")
        						.setContent(intent)); 
        
        intent=new Intent(this,ToolTipDetailActivity.class);
        intent.putExtra("tiptype", 10);
        tabHost.addTab(tabHost.newTabSpec("xttip")  
        						.setIndicator("系统消息")
        						.setContent(intent)); 

        //默认添加第一个TAB的内容   
        tabHost.setCurrentTab(0);
        
        // The layout must contain main_tab_group and iv_back; otherwise findViewById returns null
        // and setting the listener fails.
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.main_tab_group);       
        radioGroup.setOnCheckedChangeListener(new ToolTipTabListener(this));
        
        ImageView backView = (ImageView)findViewById(R.id.iv_back);
        backView.setOnClickListener(new ToolTipCloseListener(this));
	}
}
