/*
 * Fills the house detail screen once the detail string arrives: it parses the first JSON object
 * into fields on HomeDetailNewActivity and maps the decoration and company type codes to labels.
 * It then fills the text views and starts loads of the owner's user name and the house's first
 * picture. Next it makes blocking posts for the appointment record and, for a company viewer, the
 * house status as this company sees it. Finally showWhere, loginType and the status choose the
 * text and visibility of changeButton and confirmButton, and the company-view branches record the
 * status on changeButton's tag.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.dorvoria.zxyj.method.JsonParser;
import com.dorvoria.zxyj.net.HttpUtils;
import com.dorvoria.zxyj.net.ServiceRequest;
import com.dorvoria.zxyj.net.StatusRequest;
import com.dorvoria.zxyj.net.UserRequestBuilder;
import com.dorvoria.zxyj.net.XmlRequestBuilder;
import com.dorvoria.zxyj.util.ImageLoader;
import com.dorvoria.zxyj.util.StringCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HouseDetailCallback implements StringCallback {

    final HomeDetailNewActivity activity;

    /**
     * House id of the shown space, sent in the appointment lookup and in the per-company status
     * request.
     */
    private final String houseId;

    HouseDetailCallback(HomeDetailNewActivity activity, String houseId) {
        this.activity = activity;
        this.houseId = houseId;
    }

    @Override
    public void onResult(Object result) {

        StringReader sr;
        BufferedReader br;

        // result must be non-null; its toString is the whole reply, expected to be a JSON array
        // whose first element describes the house.
        String obj = result.toString();
        try {
            // 设置StringReader
            sr = new StringReader(obj);
            // 设置缓存BufferedReader
            br = new BufferedReader(sr);

            // 定义StringBuilder
            StringBuilder xmlInfo = new StringBuilder();
            // 初始化line为null
            String line = null;


            // Lines are appended with no separator, so line breaks are dropped before the text
            // reaches the JSON parser.
            while ((line = br.readLine()) != null) {

                xmlInfo.append(line);

            }
            // An empty array makes getJSONObject(0) throw, and so does any missing key in
            // getString; both end in the JSONException branch and return early.
            JSONArray array = new JSONArray(xmlInfo.toString());
            JSONObject object = array.getJSONObject(0);
            // Every field is kept as a string, numeric codes included, so the checks below compare
            // with equals rather than numerically.
            activity.userIdText = object.getString("user_id");
            activity.houseName = object.getString("house_name");
            activity.houseAddress = object.getString("address_detail");
            activity.houseSquare = object.getString("house_squre");
            activity.decorateStyle = object.getString("decorate_style");
            activity.room = object.getString("room");
            activity.hall = object.getString("hall");
            activity.kitchen = object.getString("kitchen");
            activity.bathroom = object.getString("bathroom");
            activity.remark = object.getString("remark");
            activity.housePicture = object.getString("house_picture");
            activity.companyType = object.getString("company_type");
            activity.decorateType = object.getString("decorate_type");
            activity.houseStatus = object.getString("status");
            Log.i("HomeDDe", xmlInfo.toString());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here also skips the user-name and picture loads and all button setup, so
            // the buttons keep whatever state they already had.
            return;// 没有读到空间信息，页面保持空白
        }

        // Each of the codes 1, 2 and 3 selects one label; any other value leaves typeView
        // unchanged.
        if (activity.decorateType.equals("1")) {
            activity.typeView.setText("半包");
        }
        if (activity.decorateType.equals("2")) {
            activity.typeView.setText("全包");
        }
        if (activity.decorateType.equals("3")) {
            activity.typeView.setText("清包");
        }


        // The seven codes read as digit flags, 1, 10 and 100 for the three single provider kinds
        // and sums such as 11, 110, 101 and 111 for their combinations, each given a joined "or"
        // label. For example, "110" gives the team-or-company text. Any other code leaves
        // companyView unchanged.
        if (activity.companyType.equals("1")) {
            activity.companyView.setText("个体");
        }
        if (activity.companyType.equals("10")) {
            activity.companyView.setText("装修队");
        }
        if (activity.companyType.equals("100")) {
            activity.companyView.setText("装修公司");
        }
        if (activity.companyType.equals("11")) {
            activity.companyView.setText("个体或装修队");
        }
        if (activity.companyType.equals("110")) {
            activity.companyView.setText("装修队或装修公司");
        }
        if (activity.companyType.equals("101")) {
            activity.companyView.setText("个体或装修公司");
        }
        if (activity.companyType.equals("111")) {
            activity.companyView.setText("个体或装修队或装修公司");
        }

        activity.nameView.setText(activity.houseName);
        activity.addressView.setText(activity.houseAddress);
        // The area string gets the square-metre suffix appended, e.g. "120" is shown as 120平方.
        activity.areaView.setText(activity.houseSquare + "平方");
        activity.styleView.setText(activity.decorateStyle);
        activity.remarkView.setText(activity.remark);
        // Each count is followed by its unit character, e.g. room 3, hall 2, kitchen 1, bathroom 2
        // gives 3室2厅1厨2卫.
        activity.patternView.setText(activity.room + "室" + activity.hall
                + "厅" + activity.kitchen + "厨" + activity.bathroom + "卫");

        // httpHelper must already be set here. Integer.parseInt throws NumberFormatException for a
        // non-numeric user_id, and nothing in this method catches it.
        activity.httpHelper.loadString("houseDetail_uname", activity.userIdText, new NewDetailUserNameCallback(
                this),
                "http://203.0.113.10:8080/cyweb/forother.action", UserRequestBuilder.getUserInf(Integer
                        .parseInt(activity.userIdText)), true);

        // housePicture is "0" when there is no picture, otherwise a comma-separated id list from
        // which only the first id is kept, e.g. "12,15,20" becomes "12". This is the same rule as
        // HouseInfo.setMainPicture.
        if (activity.housePicture.equals("0")) {
            activity.housePicture = "0";
        } else {
            String[] pic = activity.housePicture.split(",");
            activity.housePicture = pic[0];
        }


        if (activity.httpHelper == null) {
            activity.httpHelper = new ImageLoader();
        }
        // A "0" id is passed through as well. A non-null return is shown right away; a bitmap
        // delivered later goes through HouseImageCallback.
        Bitmap bm = activity.httpHelper.loadBitmap(activity.imageView, "house",
                activity.housePicture, new HouseImageCallback(
                        this), "http://203.0.113.10:8080/cyweb/housepic.action",
                XmlRequestBuilder.buildHousePicParams(activity.housePicture));
        if (bm != null) {
            activity.imageView.setImageBitmap(bm);
        }
        // statusText turns the raw status code into the label shown in startView.
        String statusString = activity.statusText(activity.houseStatus);
        activity.startView.setText(statusString);
        // Blocking post on the calling thread; when the reply is an empty array, the appointment
        // fields and company name below keep their previous values.
        String appointInfo = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forappinf.action",
                XmlRequestBuilder.buildHouseCompanyParams(houseId + ""));
        if (!appointInfo.equals("[]")) {// appointInfo是含company_id和appoint_id的JSON数组,所以判断是不是空数组[]
            // Every exception in this block is swallowed. company_id and appoint_id may already be
            // stored when the company lookup fails, leaving appointCompanyName unchanged.
            try {
                sr = new StringReader(appointInfo);
                br = new BufferedReader(sr);
                StringBuilder sb = new StringBuilder();
                String line = null;

                while ((line = br.readLine()) != null) {

                    sb.append(line);

                }
                JSONArray array = new JSONArray(sb.toString());
                // Only the first appointment in the array is used.
                JSONObject object = array.getJSONObject(0);
                activity.appointCompanyId = object.getString("company_id");
                activity.appointId = object.getString("appoint_id");

                // A second blocking post looks up the appointing company by its numeric id; the
                // company name is read from key "1" of the first object in the reply.
                JSONObject jsonObject = JsonParser.parseFirstJsonObject(HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", ServiceRequest.getCompanyInf(Integer.parseInt(activity.appointCompanyId))));
                activity.appointCompanyName = jsonObject.getString("1");

            } catch (Exception e) {
            }


        }
        Log.i("HomeDetailNewDebug", "showwhere:" + activity.showWhere + ",type" + activity.loginType);




        // tipView is hidden first and shown again only in the 4/5 branch of the company view.
        activity.tipView.setVisibility(View.GONE);
        // SpaceItemClickListener starts this screen with the extra showwhere set to 1. With
        // loginType 1 only the add-friend button is offered; any other login type asks the server
        // how this company relates to the house.
        if (activity.showWhere == 1) {
            if (activity.loginType == 1) {
                activity.changeButton.setText("添加好友");
                activity.changeButton.setVisibility(View.VISIBLE);
                activity.confirmButton.setVisibility(View.INVISIBLE);
            } else {
                // This per-company status, not houseStatus from the detail JSON, decides the
                // buttons in this branch.
                String houseStatus = HttpUtils.httpPost(
                        "http://203.0.113.10:8080/cyweb/forother.action",
                        StatusRequest.getHouseStatusByCom(activity.companyId + "", houseId));
                Log.i("HomeDetailNewActivity", "companyCanDo:" + houseStatus);
                // An unmatched reply, including an empty string, leaves both buttons in whatever
                // state they had.
                if (houseStatus.equals("3")) {
                    activity.changeButton.setText("应标");
                    activity.changeButton.setTag(houseStatus);
                    activity.changeButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);
                } else if (houseStatus.equals("31")) {
                    activity.changeButton.setText("添加好友");
                    activity.changeButton.setTag(houseStatus);
                    activity.changeButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);
                } else if (houseStatus.equals("32")) {
                    activity.changeButton.setText("添加好友");
                    activity.changeButton.setTag(houseStatus);
                    activity.changeButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);
                } else if (houseStatus.equals("33")) {//已发送好友请求

                    activity.changeButton.setText("对方确认好友中");
                    activity.changeButton.setTag(houseStatus);
                    activity.changeButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);

                } else if (houseStatus.equals("4") || houseStatus.equals("5")) {
                    activity.tipView.setText("该装修客户已经选择您为合作服务商，请进入好友->消息->合作消息中进行确认");
                    activity.tipView.setVisibility(View.VISIBLE);
                    activity.changeButton.setVisibility(View.INVISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);

                } else if (houseStatus.equals("6")) {
                    activity.changeButton.setText("上传合同");
                    activity.changeButton.setTag(houseStatus);
                    activity.changeButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);
                } else if (houseStatus.equals("7")) {
                    // appointId is set only when the appointment lookup above succeeded;
                    // parseUserConfirm then handles the contract reply.
                    String contract = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", XmlRequestBuilder.getContractPic2(activity.appointId));
                    activity.parseUserConfirm(contract);
                    activity.changeButton.setText("查看合同");
                    activity.changeButton.setTag(houseStatus);
                    activity.changeButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);
                } else if (houseStatus.equals("8")|| houseStatus.equals("9")) {
                    activity.changeButton.setText("投诉申述");
                    activity.changeButton.setTag(houseStatus);
                    activity.changeButton.setVisibility(View.VISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);
                } else if (houseStatus.equals("0")) {
                    activity.changeButton.setVisibility(View.INVISIBLE);
                    activity.confirmButton.setVisibility(View.INVISIBLE);
                }
            }
        } else if (activity.showWhere == 2) {
            if (activity.houseStatus.equals("1")) {
                activity.changeButton.setText("公开招标");
                activity.changeButton.setVisibility(View.VISIBLE);
                activity.confirmButton.setVisibility(View.INVISIBLE);
            } else if (activity.houseStatus.equals("2")) {
                activity.changeButton.setText("公开招标");
                activity.confirmButton.setText("确认合作");
                activity.changeButton.setVisibility(View.VISIBLE);
                activity.confirmButton.setVisibility(View.VISIBLE);
            } else if (activity.houseStatus.equals("3")) {
                activity.confirmButton.setText("确认合作");
                activity.changeButton.setVisibility(View.INVISIBLE);
                activity.confirmButton.setVisibility(View.VISIBLE);
            } else if (activity.houseStatus.equals("4")|| activity.houseStatus.equals("5")) {
                activity.confirmButton.setText("撤销合作");
                activity.changeButton.setVisibility(View.INVISIBLE);
                activity.confirmButton.setVisibility(View.VISIBLE);
            } else if (activity.houseStatus.equals("6")) {
                activity.changeButton.setVisibility(View.INVISIBLE);
                activity.confirmButton.setVisibility(View.INVISIBLE);
            } else if (activity.houseStatus.equals("7")) {
                String contract = HttpUtils.httpPost("http://203.0.113.10:8080/cyweb/forother.action", XmlRequestBuilder.getContractPic2(activity.appointId));
                activity.parseUserConfirm(contract);
                activity.changeButton.setText("查看合同");
                activity.changeButton.setVisibility(View.VISIBLE);
                activity.confirmButton.setVisibility(View.INVISIBLE);
            } else if (activity.houseStatus.equals("8")) {
                activity.changeButton.setText("完工与投诉");
                activity.changeButton.setVisibility(View.VISIBLE);
                activity.confirmButton.setVisibility(View.INVISIBLE);
            } else if (activity.houseStatus.equals("9")) {
                activity.changeButton.setText("评价与投诉");
                activity.changeButton.setVisibility(View.VISIBLE);
                activity.confirmButton.setVisibility(View.INVISIBLE);
            }
        }

    }
}
