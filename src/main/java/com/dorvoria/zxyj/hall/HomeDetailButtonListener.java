/*
 * Turns the house detail screen's main button into server requests, dialogs and page launches.
 * Fields of HomeDetailNewActivity feed the request builders, HttpUtils.httpPost returns a plain
 * string reply, and that string decides which toast, dialog or activity follows. Several branches
 * hand the rest of the work to dialog listeners that keep this object and reach the activity
 * through its activity field. After a state-changing request succeeds, resetView is called so the
 * screen shows the new status.
 */
package com.dorvoria.zxyj.hall;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvoria.zxyj.cbs.UpdateContract;
import com.dorvoria.zxyj.cbs.ZXZComplainYiJian;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.XmlRequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click handler for the main action button on the house detail screen. It branches first on
 * showWhere (1 or 2), then on the button tag or the houseStatus code; any other showWhere value
 * does nothing.
 */
class HomeDetailButtonListener implements View.OnClickListener {
    /**
     * Shared with the dialog listeners created here, which read every house, company and user
     * value through it.
     */
    final HomeDetailNewActivity activity;

    HomeDetailButtonListener(HomeDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.showWhere == 1) {

            // loginType 1 blocks every tag-driven action below, not only adding friends, since the
            // tag is read only in the else branch.
            if (activity.loginType == 1) {
                Toast.makeText(activity, "当前版本，装修客户不能添加装修客户为好友", Toast.LENGTH_SHORT).show();

            } else {
                // changeButton must carry a non-null tag here, since toString is called on it; a
                // tag not listed below does nothing.
                String text = activity.changeButton.getTag().toString();
                if (text.equals("3")) {//发送应标请求
                    JSONObject object = new JSONObject();
                    try {
                        object.put("company_id", activity.companyId);
                        object.put("user_id", activity.userIdText);
                        object.put("house_id", activity.houseId);
                        object.put("send_type", 1);
                        // bid_status is 2 here, where FriendGroupClickListener sends 1 for the
                        // same fields.
                        object.put("bid_status", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray array = new JSONArray();
                    array.put(object);
                    // Only a reply of "1" sends the notification message and refreshes; otherwise
                    // the click ends silently.
                    if (HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", XmlRequestBuilder.newBidSend(array.toString())).equals("1")) {
                        HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", StatusRequest.insertMsg(activity.companyId + "", "2", activity.userIdText, "应标请求", "10", activity.loginName + "向您的装修空间" + activity.houseName + "发起应标请求", activity.houseId + ""));
                        Toast.makeText(activity.getApplicationContext(), "请求已发送，请关注空间状态，等待客户选择", Toast.LENGTH_SHORT).show();
                        activity.resetView();
                    }
                } else if (text.equals("31")) {
                    //判断剩余的好友请求次数
                    String result = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", XmlRequestBuilder.countClientDetail(activity.companyId + ""));
                    int count;
                    try {
                        // A reply such as "3" allows the request. "0" or a negative count stops
                        // with the limit toast, and a reply that is not an integer, for example an
                        // empty one, shows the cannot-add toast. Both stops come before the group
                        // list is fetched.
                        count = Integer.parseInt(result);
                        if (count <= 0) {
                            Toast.makeText(activity, "您今天已经达到最大添加好友次数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }catch (Exception e){
                        Toast.makeText(activity, "当前无法添加好友", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //获取好友组信息
                    String groupJson = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", ServiceRequest.getGroupInf2(activity.companyId + ""));
                    // rows replaces the previous list. Names and ids are written at matching
                    // indexes so FriendGroupClickListener can map the chosen position back to a
                    // group id.
                    activity.rows=activity.parseRows(groupJson);
                    int index=0;
                    for(GroupItem item:activity.rows){
                        activity.groupNames[index]=item.getTitle();
                        activity.groupIds[index]=item.getId();
                        index++;
                    }
                    // Picking a group hands off to FriendGroupClickListener, which sends the
                    // actual friend and bid requests.
                    new AlertDialog.Builder(activity).setTitle("请选择组别").setItems(activity.groupNames, new FriendGroupClickListener(this)).show();
                } else if (text.equals("32")) {
                    Toast.makeText(activity, "对方已经请求添加您为好友，请在好友消息中继续处理", Toast.LENGTH_SHORT).show();

                } else if (text.equals("33")) {
                    Toast.makeText(activity, "请等待对方添加您为好友", Toast.LENGTH_SHORT).show();
                } else if (text.equals("4") || text.equals("5")) {
                    //不做处理

                } else if (text.equals("6")) {
                    //查询合作关系，成功后跳转到上传合同页
                    String chInCom = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", StatusRequest.changeHouseStatus6(activity.houseId + "", activity.companyId + ""));
                    // Replies -10 to -13 are refusals, and a reply that is not a number (an error text,
                    // or empty when the request failed) is shown as -10. Any other reply is taken as the
                    // appointment id.
                    if (chInCom.equals("-10") || chInCom.equals("-11") || !chInCom.matches("-?\\d+")) {
                        // -10 and -11 share one toast with non-numeric replies; -12 and -13 each
                        // have their own.
                        Toast.makeText(activity.getApplicationContext(), "你们之间没有合作关系，不能上传合同", Toast.LENGTH_SHORT).show();
                    } else if (chInCom.equals("-12")) {
                        Toast.makeText(activity.getApplicationContext(), "该空间正在确认合作，不能上传合同", Toast.LENGTH_SHORT).show();
                    } else if (chInCom.equals("-13")) {
                        Toast.makeText(activity.getApplicationContext(), "合同已经确认，不能再上传合同", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(activity, UpdateContract.class);
                        // The matches check above has already confirmed the reply is an integer
                        // text, so a reply of "57" becomes appointID 57.
                        intent.putExtra("appointID", Integer.parseInt(chInCom));
                        intent.putExtra("houseID", activity.houseId);
                        intent.putExtra("showwhere", activity.showWhere);
                        intent.putExtra("comid", activity.companyId);
                        activity.startActivity(intent);
                        // The detail screen closes after the launch, so leaving UpdateContract
                        // does not return to it.
                        activity.finish();
                    }

                } else if (text.equals("7")) {
                    //查看合同：先保存合同图片，再以只读方式打开上传合同页
                    activity.saveContractPic(activity.contractPic);
                    // The contract picture is saved before the page opens. onlysee "1" opens it
                    // for viewing only, and appointId must parse as an int.
                    Intent intent = new Intent(activity, UpdateContract.class);
                    intent.putExtra("houseID", activity.houseId);
                    intent.putExtra("appointID", Integer.parseInt(activity.appointId));
                    intent.putExtra("onlysee", "1");
                    activity.startActivity(intent);
                } else if (text.equals("8") || text.equals("9")) {
                    // The complaint data is saved before ZXZComplainYiJian starts, using the user,
                    // company, appointment and names from the activity. Here houseID is put
                    // without string conversion, unlike the complaint pages opened from the dialog
                    // listeners.
                    activity.saveCbsComplain(activity.userIdText, activity.companyId + "", activity.appointId, activity.loginName, activity.userName);
                    Intent intent = new Intent(activity, ZXZComplainYiJian.class);
                    intent.putExtra("houseID", activity.houseId);
                    activity.startActivity(intent);
                } else if (text.equals("0")) {
                    //点击后不跳转
                }
            }

        } else if (activity.showWhere == 2) {
            // In showWhere 2 the action comes from houseStatus, not the button tag. Codes 3 to 6
            // and unlisted codes do nothing.
            if (activity.houseStatus.equals("1") || activity.houseStatus.equals("2")) {
                //确认是否公开招标

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // setCancelable(false) keeps the dialog open on back press or an outside touch, so
                // only the two buttons close it.
                builder.setMessage("您确定公开招标装修空间吗？").setCancelable(false).setPositiveButton("确定", new PublishBidClickListener(this)).setNegativeButton("返回", new DismissClickListener(this));
                AlertDialog alert = builder.create();
                //显示出该对话框 
                alert.show();


            } else if (activity.houseStatus.equals("3") || activity.houseStatus.equals("4") || activity.houseStatus.equals("5") || activity.houseStatus.equals("6")) {
                //不做处理

            } else if (activity.houseStatus.equals("7")) {
                //保存合同图片后跳转到上传合同页

                activity.saveContractPic(activity.contractPic);
                Intent intent = new Intent(activity, UpdateContract.class);
                intent.putExtra("houseID", activity.houseId);
                intent.putExtra("appointID", Integer.parseInt(activity.appointId));

                // appointId must parse as an int here too. Request code 17 lets the activity
                // recognise the result from UpdateContract, and unlike tag "7" the page opens
                // without onlysee.
                activity.startActivityForResult(intent, 17);
            } else if (activity.houseStatus.equals("8")) {
                //完工或投诉

                new AlertDialog.Builder(activity).setTitle("请点击选择操作").setItems(activity.completeActions, new OperationMenuListener(this)).show();
            } else if (activity.houseStatus.equals("9")) {
                //评价或投诉

                new AlertDialog.Builder(activity).setTitle("请点击选择操作").setItems(activity.evaluateActions, new AppraiseComplainListener(this)).show();
            }
        }
    }
}
