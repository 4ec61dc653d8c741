/*
 * Handles the add-friend button on the house detail screen by asking the server at the
 * forother.action address about the relation between the logged-in account and the house's owner.
 * A reply of "1" means a friend request is already pending. Any reply other than "2" leads to the
 * friend flow: check today's remaining quota, load the account's groups into the activity's shared
 * name and id arrays, then show a group picker that hands off to GroupSelectListener. A reply of
 * "2" leads instead to sending a bid request for the house, unless the server reports one was
 * already sent.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddFriendListener implements android.view.View.OnClickListener
{
        /**
         * Screen whose login, user and house fields drive every request here; GroupSelectListener
         * reaches it through this field.
         */
        final HomeDetail activity;
        AddFriendListener(HomeDetail homedetail)
        {
                super();
                activity = homedetail;
        }
        public void onClick(View v)
        {
                // Login type 1 is refused at once, so the rest of this method runs only for other
                // login types.
                if (activity.loginType == 1)
                {
                        Toast.makeText(activity.getApplicationContext(), "您暂时无法添加其他客户", Toast.LENGTH_SHORT).show();
                }
                else
                {
                        // Integer.parseInt throws NumberFormatException here if userId is not
                        // numeric, since this call sits outside any try.
                        String checkString = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
                                XmlRequestBuilder.checkClientDetail(activity.loginId, Integer.parseInt(activity.userId)));
                        // "1" stops the flow with a waiting notice and sends nothing more.
                        if (checkString.equals("1"))
                        {
                                Toast.makeText(activity.getApplicationContext(), "等待对方确认添加好友中...", Toast.LENGTH_SHORT).show();
                        }
                        else if (!HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
                                XmlRequestBuilder.checkClientDetail(activity.loginId, Integer.parseInt(activity.userId))).equals("2"))
                        {
                                // The reply is expected to be a plain integer giving the adds left
                                // today, and it is logged before parsing.
                                String checkStrings = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", 
                                        XmlRequestBuilder.countClientDetail(""+activity.loginId));
                                Log.i("HomeDetail",checkStrings);
                                try
                                {
                                        int countDecoratecount = Integer.parseInt(checkStrings);
                                        // For example, "0" or "-1" shows the daily limit notice
                                        // and stops, while "3" lets the flow continue.
                                        if (countDecoratecount <= 0)
                                        {
                                                Toast.makeText(activity, "您今天已经达到最大添加好友次数", Toast.LENGTH_SHORT).show();
                                                return;
                                        }
                                } catch (Exception e)
                                {
                                        Toast.makeText(activity, "当前无法添加好友", Toast.LENGTH_SHORT).show();
                                        return;
                                }
                                String checkStrg = null;

                                // The group request depends on the login type; for any type other
                                // than 1 or 2, checkStrg is still null when handed to
                                // parseGroupItems.
                                if (activity.loginType == 1)
                                {
                                        checkStrg = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
                                                UserRequestBuilder.getGroupInf(""+activity.loginId));
                                } else if (activity.loginType == 2)
                                {
                                        checkStrg = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", 
                                                ServiceRequest.getGroupInf2(""+activity.loginId));
                                }

                                activity.items = activity.parseGroupItems(checkStrg);

                                // Names and ids are written at the same index, so the dialog
                                // position later maps straight to a group id; both arrays must
                                // hold at least as many slots as there are items.
                                int i = 0;
                                for (GroupItem item : activity.items)
                                {
                                        activity.groupNames[i] = item.getTitle();
                                        activity.groupIds[i] = item.getId();
                                        i++;
                                }

                                // Choosing a row runs GroupSelectListener, which reads the shared
                                // arrays filled above.
                                new AlertDialog.Builder(activity)
                                        .setTitle("请选择组别")
                                        .setItems(activity.groupNames,
                                                new GroupSelectListener(this))
                                        .show();
                        }
                        else
                        {
                                // A reply of "true" means a bid request for this house from this
                                // account already exists.
                                String checkback = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
                                        XmlRequestBuilder.checkBidSend(""+activity.houseId, ""+activity.loginId));
                                if (checkback.equals("true"))
                                {
                                        Toast.makeText(activity.getApplicationContext(), "请忽重复发送", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                        // The record carries send_type 1 and bid_status 2;
                                        // GroupSelectListener builds the same record with
                                        // bid_status 1.
                                        JSONObject jsonObjectDetail = new JSONObject();
                                        try
                                        {
                                                jsonObjectDetail.put("company_id", activity.loginId);
                                                jsonObjectDetail.put("user_id", activity.userId);
                                                jsonObjectDetail.put("house_id", activity.houseId);
                                                jsonObjectDetail.put("send_type", 1);
                                                jsonObjectDetail.put("bid_status", 2);
                                        } catch (JSONException e)
                                        {
                                                e.printStackTrace();
                                        }
                                        JSONArray jsonList = new JSONArray();
                                        jsonList.put(jsonObjectDetail);

                                        String registerback = HttpUtils.httpPost(
                                                "http://203.0.113.10:8080/web/forother.action", 
                                                XmlRequestBuilder.newBidSend(jsonList.toString()));

                                        // The notification and the success toast follow only when
                                        // the server answers exactly "1"; any other reply shows
                                        // nothing.
                                        if (registerback.equals("1"))
                                        {

                                                // The house id goes as the last argument, and this
                                                // call's reply is not checked.
                                                HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", 
                                                        StatusRequest.insertMsg(""+activity.loginId, "2", activity.userId, 
                                                                "应标请求", "10",  ""+activity.loginName+"向您的装修空间"+activity.houseName+"发起应标请求", 
                                                                ""+activity.houseId));
                                                        Toast.makeText(activity.getApplicationContext(), "应标请求已发送", Toast.LENGTH_SHORT).show();
                                        }
                                }
                        }
                }
        }
}
