/*
 * Shows the service providers for one space so the user can pick a partner. readArguments needs a
 * house id extra and a stored login ID, and finishes the activity otherwise. loadRelations sets an
 * empty adapter on the list and starts SureCorLoadTask with this activity. parseRelations turns an
 * XML reply of row elements into InfoBean objects. Cancel and save are handled by listeners built
 * with this activity.
 */
package com.dorvoria.zxyj.complaint;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Xml;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.zxrj.android.R;
import com.dorvoria.zxyj.bean.InfoBean;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SureCorRelationActivity extends Activity {

    TextView cancelButton, saveButton;
    ListView relationListView;

    /**
     * Starts empty in loadRelations.
     */
    List relationList;
    RelationListAdapter relationAdapter;

    String houseId, userId;

    /**
     * A null or empty houseId shows a toast and finishes. Otherwise the userId extra is replaced
     * by the stored login ID, and -1 there also finishes.
     */
    private void readArguments(){
        //region 读取传递过来的信息
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            houseId = bundle.getString("houseId");
            userId = bundle.getString("userId");
        }
        if (houseId == null || houseId.equals("")){
            Toast.makeText(this,"哪的呀你",Toast.LENGTH_SHORT).show();
            finish();
        } else {
            SharedPreferences sp = getSharedPreferences("loginState", Context.MODE_PRIVATE);
            userId = sp.getInt("ID", -1) + "";
            if (userId.equals("-1")){
                Toast.makeText(this,"哪的呀你",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        //endregion
    }
    private void bindViews(){
        cancelButton = (TextView)findViewById(R.id.tv_cancel);
        saveButton = (TextView)findViewById(R.id.tv_save);
        relationListView = (ListView)findViewById(R.id.lv_fws);

        cancelButton.setOnClickListener(new SureCorCloseListener(this));
        saveButton.setOnClickListener(new SureCorConfirmListener(this));
    }
    /**
     * The adapter is set on the list before the load task starts.
     */
    private void loadRelations(){
        relationList = new ArrayList();
        relationAdapter = new RelationListAdapter(this);
        relationListView.setAdapter(relationAdapter);
        new SureCorLoadTask(this).execute();
    }
    /**
     * Walks the pull-parser events. A row start tag creates a bean, each known child tag fills one
     * bean field from its text, and a row end tag adds the bean to the list.
     */
    public ArrayList parseRelations(String body) {
        XmlPullParser parser = Xml.newPullParser();
        ArrayList list = null;
        InfoBean info = null;
        try {
            parser.setInput(new StringReader(body));
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList();
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("row")) {
                            info = new InfoBean();
                        } else if (parser.getName().equals("send_id")) {
                            // Moves onto the element's text. For an empty element getText is null,
                            // so numeric fields fall back to -1.
                            parser.next();
                            info.setTitle(parser.getText());
                        } else if (parser.getName().equals("bid_code")) {
                            parser.next();
                            info.setAuthor(parser.getText());
                        } else if (parser.getName().equals("user_id")) {
                            parser.next();
                            info.setAddress(parser.getText());
                        } else if (parser.getName().equals("company_id")) {
                            parser.next();
                            info.setStatus(parser.getText());
                        } else if (parser.getName().equals("company_name")) {
                            parser.next();
                            info.setDescription(parser.getText());
                        } else if (parser.getName().equals("house_id")) {
                            parser.next();
                            info.setDate(parser.getText());
                        } else if (parser.getName().equals("sort_id")) {
                            parser.next();
                            String countContent = parser.getText();
                            int count = -1;
                            try {
                                count = Integer.parseInt(countContent);
                            } catch (Exception ex) {
                            }
                            info.setCount(count);
                        } else if (parser.getName().equals("send_type")) {
                            parser.next();
                            String countContent = parser.getText();
                            int count = -1;
                            try {
                                count = Integer.parseInt(countContent);
                            } catch (Exception ex) {
                            }
                            info.setLevel(count);
                        } else if (parser.getName().equals("bid_status")) {
                            parser.next();
                            String countContent = parser.getText();
                            int count = -1;
                            try {
                                count = Integer.parseInt(countContent);
                            } catch (Exception ex) {
                            }
                            info.setLevel(count);
                        } else if (parser.getName().equals("create_time")) {   //时间单独拿出来处理一下
                            parser.next();
                            String timeText = parser.getText();
                            try {
                                // Parses and reformats with the same pattern, so text matching it
                                // keeps its form. Trailing text after the seconds, such as ".0",
                                // is dropped. If parsing fails, the raw text is stored.
                                DateFormat df = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
                                Date date = df.parse(timeText);
                                timeText = df.format(date);
                            } catch (Exception ex) {
                            }
                            info.setUrl(timeText);

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Adds the bean only when its row closes, then clears it so the next row
                        // starts fresh.
                        if (parser.getName().equals("row")) {
                            list.add(info);
                            info = null;
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The list is created at START_DOCUMENT, so an XML or IO error returns the rows parsed
        // before it.
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surecorrelation);
        readArguments();
        bindViews();
        loadRelations();
        // Tells the user that only providers who bid on the space, or were sent to directly, can
        // be chosen.
        Toast.makeText(this,"只有应标您装修空间的服务商或者您定向发送的服务商才能选为合作对象",Toast.LENGTH_SHORT).show();

    }
}
