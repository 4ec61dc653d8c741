/*
 * Runs when a friend group is picked from the list shown for button tag "31". It posts a new
 * client detail for the chosen group. Only on reply "1" does it go on to send a friend-request
 * message, a bid-send record and a bid-request message, then refresh the detail screen.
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

class FriendGroupClickListener implements DialogInterface.OnClickListener{
    final HomeDetailButtonListener listener;

    FriendGroupClickListener(HomeDetailButtonListener listener){
        this.listener=listener;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes groupIds, filled in the same order as the groupNames that built the dialog
        // items, so the picked title and the sent id match.
        String friendResult = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", XmlRequestBuilder.newClientDetail(listener.activity.buildRequestJson(listener.activity.groupIds[which])));
        if (friendResult.equals("1")) {
            HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", StatusRequest.insertMsg(listener.activity.companyId + "", "2", listener.activity.userIdText, "好友请求", "1", "", listener.activity.houseId + ""));
            // Same fields as the tag "3" path in HomeDetailButtonListener, except that bid_status
            // is 1 here, not 2.
            JSONObject object = new JSONObject();
            try {
                object.put("company_id", listener.activity.companyId);
                object.put("user_id", listener.activity.userIdText);
                object.put("house_id", listener.activity.houseId);
                object.put("send_type", 1);
                object.put("bid_status", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray array = new JSONArray();
            array.put(object);
            // The replies of the three follow-up posts are not checked; the success toast shows
            // whatever they return.
            HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", XmlRequestBuilder.newBidSend(array.toString()));
            //新增消息
            HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", StatusRequest.insertMsg(listener.activity.companyId + "", "2", listener.activity.userIdText, "应标请求", "10", listener.activity.loginName + "向您的装修空间" + listener.activity.houseName + "发起应标请求", listener.activity.houseId + ""));

            Toast.makeText(listener.activity.getApplicationContext(), "添加成功并发送应标请求，请等待对方确认", Toast.LENGTH_SHORT).show();
            listener.activity.resetView();

        }
    }
}
