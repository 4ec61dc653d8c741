/*
 * Runs when a group is picked in the dialog AddFriendListener shows. It posts a new client-group
 * record built from the chosen group id. Only if the server answers "1" does it go on to send a
 * friend request message, record a bid with bid_status 1, relabel the action button and send a bid
 * request message. The replies to those later posts are not checked.
 */
package com.dorvoria.zxyj.hall;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupSelectListener implements android.content.DialogInterface.OnClickListener
{
        final AddFriendListener owner;

        GroupSelectListener(AddFriendListener addfriendlistener)
        {
                super();
                owner = addfriendlistener;
        }

        public void onClick(DialogInterface dialog, int which)
        {
                // which is the dialog row; it indexes groupIds, filled in the same order as the
                // groupNames shown. For example, picking the second row sends groupIds[1].
                String response = HttpUtils.httpPost(
                        "http://203.0.113.10:8080/web/forother.action", 
                        XmlRequestBuilder.newClientDetail(owner.activity.buildClientGroupJson(owner.activity.groupIds[which])));
                if (response.equals("1"))
                {

                        // The message type "1" and the empty text here differ from the bid message
                        // below, which uses type "10" and a composed text.
                        HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", 
                                StatusRequest.insertMsg(""+owner.activity.loginId, "2", owner.activity.userId, 
                                        "好友请求", "1",  "", 
                                        "0"));

                        JSONObject jsonObjectDetail = new JSONObject();
                        try
                        {
                                jsonObjectDetail.put("company_id", owner.activity.loginId);
                                jsonObjectDetail.put("user_id", owner.activity.userId);
                                jsonObjectDetail.put("house_id", owner.activity.houseId);
                                jsonObjectDetail.put("send_type", 1);
                                jsonObjectDetail.put("bid_status", 1);
                        } catch (JSONException e)
                        {
                                e.printStackTrace();
                        }
                        JSONArray jsonList = new JSONArray();
                        jsonList.put(jsonObjectDetail);

                        HttpUtils.httpPost(
                                "http://203.0.113.10:8080/web/forother.action", 
                                XmlRequestBuilder.newBidSend(jsonList.toString()));

                        // The button label changes before the bid message is posted and no matter
                        // what the bid record post returned.
                        owner.activity.changeButton.setText("应标请求");

                        HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", 
                                StatusRequest.insertMsg(""+owner.activity.loginId, "2", owner.activity.userId, 
                                        "应标请求", "10",  ""+owner.activity.loginName+"向您的装修空间"+owner.activity.houseName+"发起应标请求", 
                                        "0"));
                        Toast.makeText(owner.activity.getApplicationContext(), "添加成功并发送应标请求，请等待对方确认", Toast.LENGTH_SHORT).show();
                }
        }
}
