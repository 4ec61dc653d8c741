/*
 * Shows a pick-list for one of three fixed choices, chosen by the "activityName" extra: ZYZZFS,
 * ZYDFWS or XYZXFG. loadItems fills a list of "part,part" strings, sets the matching title and
 * hands the list to a CreateCommListAdapter on the ListView. onCreate must call initViews before
 * loadItems, because loadItems writes into titleView and listView. Cancel and save clicks go to
 * listener objects that receive this activity.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示各种通用列表，如装修方式,装修服务商
 */
public class CreateCommListActivity extends Activity {
    TextView titleView;
    TextView cancelView;
    TextView saveView;
    ListView listView;
    /**
     * Each entry is one string holding two parts split by a comma, for example "1,半包"; the adapter
     * receives the list as built.
     */
    List items;
    CreateCommListAdapter adapter;
    String activityName = "";
    /**
     * The caller's earlier selection, read from the "content" extra only when activityName is
     * non-empty.
     */
    String content = "";

    /**
     * With no extras nothing happens and the list stays unset. An empty activityName shows a toast
     * and closes the screen. An unknown non-empty name still builds an adapter, but over an empty
     * list and with the title left unchanged.
     */
    private void loadItems(){
        Bundle extras = this.getIntent().getExtras();
        if(extras !=null){
            activityName = extras.getString("activityName");
            if(!TextUtils.isEmpty(activityName)){
                content = extras.getString("content");
                Log.i("CommList",activityName);
                // A fresh list on each call, so a repeated call does not add duplicate rows.
                items = new ArrayList<String>();
                if(activityName.equals("ZYZZFS")){
                    items.add("1,半包");
                    items.add("2,全包");
                    items.add("3,清包");
                    titleView.setText("装修方式");
                }else if(activityName.equals("ZYDFWS")){
                    items.add("100,装修公司");
                    items.add("10,装修队");
                    items.add("1,个人");
                    titleView.setText("服务商");
                }else if(activityName.equals("XYZXFG")){
                    items.add("中国式的装修风格,中式");
                    items.add("美国现代风格,美式");
                    items.add("东南亚风格,东南亚");
                    items.add("地中海沿海风格,地中海");
                    items.add("现代简约,现代简约");
                    items.add("设计创新风格,创意");
                    items.add("日本古典风格,日式");
                    items.add("现代舒适,田园");
                    items.add("美国现代风格,美式");
                    items.add("欧美古典宫廷,欧式古典");
                    titleView.setText("装修风格");
                }
                // Runs for every non-empty activityName, including unknown ones.
                adapter = new CreateCommListAdapter(this,items);
                listView.setAdapter(adapter);
            }else{
                Toast.makeText(this, "你是从哪跑进来的呀", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }
    }

    private void initViews(){
        titleView = (TextView)findViewById(R.id.tv_title);
        cancelView = (TextView)findViewById(R.id.tv_cancel);
        saveView = (TextView)findViewById(R.id.tv_save);
        cancelView.setOnClickListener(new CreateCommListFinishListener(this));
        saveView.setOnClickListener(new CreateCommListConfirmListener(this));
        listView = (ListView)findViewById(R.id.lv_items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_comm_list);
        initViews();
        // Needs the views found by initViews.
        loadItems();
    }
}
