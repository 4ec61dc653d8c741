/*
 * Handles the detail screen's action button, choosing what to do by the activity's actionState.
 * State 0 only shows a wait notice. State 1 sends a bid request for the house unless the server
 * says one exists. State 2 opens the contract screen, and state 3 saves complaint details and
 * opens the complaint screen; both close this screen. Other values do nothing. The checks are
 * separate ifs, but at most one matches because none of them changes actionState.
 */
package com.dorvoria.zxyj.hall;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.cbs.UpdateContract;
import com.dorvoria.zxyj.cbs.ZXZComplainYiJian;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDetailActionListener implements android.view.View.OnClickListener
{
        final HomeDetail activity;

        HomeDetailActionListener(HomeDetail homedetail)
        {
                super();
                activity = homedetail;
        }

        @Override
        public void onClick(View v)
        {
                if (activity.actionState == 0)
                {
                        Toast.makeText(activity.getApplicationContext(), "请等待对方确认开工", Toast.LENGTH_SHORT).show();
                }
                if (activity.actionState == 1)
                {
                    // A reply of "true" means this account has already sent a bid request for the
                    // house.
                    String  checkString = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
                            XmlRequestBuilder.checkBidSend(""+activity.houseId, ""+activity.loginId));
                        if (checkString.equals("true"))
                        {
                                Toast.makeText(activity.getApplicationContext(), "请忽重复发送", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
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

                                String registerback = HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action",
                                        XmlRequestBuilder.newBidSend(jsonList.toString()));

                                // The notification and toast follow only on a reply of exactly
                                // "1".
                                if (registerback.equals("1"))
                                {

                                        HttpUtils.httpPost("http://203.0.113.10:8080/web/forother.action", 
                                                StatusRequest.insertMsg(""+activity.loginId, "2", activity.userId, 
                                                        "应标请求", "10",  ""+activity.loginName+"向您的装修空间"+activity.houseName+"发起应标请求", 
                                                        ""+activity.houseId));
                                                Toast.makeText(activity.getApplicationContext(), "应标请求已发送", Toast.LENGTH_SHORT).show();
                                }
                        }
                }
                if (activity.actionState == 2)
                {
                        Intent h = new Intent(activity, UpdateContract.class);

                        // appointId is stored as a string and parsed here, so a non-numeric value
                        // throws before the new screen starts.
                        h.putExtra("appointID", Integer.parseInt(activity.appointId));
                        h.putExtra("houseID", activity.houseId);
                        h.putExtra("Status", activity.status);
                        activity.startActivity(h);
                        activity.finish();
                }
                if (activity.actionState == 3)
                {
                        // The appointment, names and ids go to saveComplainPrefs, while only the
                        // house id and status travel as intent extras.
                        activity.saveComplainPrefs(activity.userId, "" + activity.loginId, activity.appointId, activity.loginName,
                                activity.clientName);

                        Intent h = new Intent(activity, ZXZComplainYiJian.class);
                        h.putExtra("houseID", activity.houseId);
                        h.putExtra("Status", activity.status);
                        activity.startActivity(h);
                        activity.finish();
                }
        }
}
