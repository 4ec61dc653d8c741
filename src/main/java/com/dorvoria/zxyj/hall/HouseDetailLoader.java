/*
 * Takes the server's house detail reply, a JSON array whose first object holds the house fields.
 * It copies those fields onto HomeDetail and fills the screen's text views. It starts a user-name
 * request that UserNameCallback completes, then loads the first house picture through
 * DetailImageCallback. Finally it updates the action button or checks the house status, depending
 * on the activity's status.
 */
package com.dorvoria.zxyj.hall;

import android.graphics.Bitmap;
import android.util.Log;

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

class HouseDetailLoader implements StringCallback
{
        final HomeDetail activity;
        HouseDetailLoader(HomeDetail homedetail)
        {
                super();
                activity = homedetail;
        }

        @Override
        public void onResult(Object result)
        {
                String responseFinal = result.toString();
                try
                {
                        // Lines are joined with no separator, so a reply split over several lines
                        // is parsed as one continuous JSON text.
                        StringReader sr = new StringReader(responseFinal);
                        BufferedReader br = new BufferedReader(sr);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        while ((line = br.readLine()) != null)
                        {
                                sb.append(line);
                        }
                        // Only the first object of the array is used; any further objects are
                        // ignored.
                        JSONObject arrayResponse = new JSONArray(sb.toString()).getJSONObject(0);
                        activity.userId = arrayResponse.getString("user_id");
                        activity.houseName = arrayResponse.getString("house_name");
                        activity.houseAddress = arrayResponse.getString("address_detail");
                        activity.houseSquare = arrayResponse.getString("house_squre");
                        activity.decorateStyle = arrayResponse.getString("decorate_style");
                        activity.room = arrayResponse.getString("room");
                        activity.hall = arrayResponse.getString("hall");
                        activity.kitchen = arrayResponse.getString("kitchen");
                        activity.bathroom = arrayResponse.getString("bathroom");
                        activity.remark = arrayResponse.getString("remark");
                        activity.housePicture = arrayResponse.getString("house_picture");
                        activity.companyType = arrayResponse.getString("company_type");
                        activity.decorateType = arrayResponse.getString("decorate_type");
                } catch (UnsupportedEncodingException e)
                {
                        // Parse failures are only logged; the code below still runs with whatever
                        // values the fields held before.
                        e.printStackTrace();
                } catch (IOException e)
                {
                        e.printStackTrace();
                } catch (JSONException e)
                {
                        e.printStackTrace();
                }
                // Decorate types "1", "2" and "3" map to half-package, full-package and
                // labour-only labels; any other value leaves the label unchanged.
                if (activity.decorateType.equals("1"))
                {
                        activity.typeView.setText("半包");
                }
                if (activity.decorateType.equals("2"))
                {
                        activity.typeView.setText("全包");
                }
                if (activity.decorateType.equals("3"))
                {
                        activity.typeView.setText("清包");
                }
                // Company type codes combine digit places: ones for individual, tens for team,
                // hundreds for company. For example, "101" shows individual or company. Unlisted
                // codes leave the label unchanged.
                if (activity.companyType.equals("1"))
                {
                        activity.companyView.setText("个体");
                }
                if (activity.companyType.equals("10"))
                {
                        activity.companyView.setText("装修队");
                }
                if (activity.companyType.equals("100"))
                {
                        activity.companyView.setText("装修公司");
                }
                if (activity.companyType.equals("11"))
                {
                        activity.companyView.setText("个体或装修队");
                }
                if (activity.companyType.equals("110"))
                {
                        activity.companyView.setText("装修队或装修公司");
                }
                if (activity.companyType.equals("101"))
                {
                        activity.companyView.setText("个体或装修公司");
                }
                if (activity.companyType.equals("111"))
                {
                        activity.companyView.setText("个体或装修队或装修公司");
                }
                activity.nameView.setText(activity.houseName);
                activity.addressView.setText(activity.houseAddress);
                activity.squareView.setText(activity.houseSquare + "平方");
                activity.styleView.setText(activity.decorateStyle);
                activity.remarkView.setText(activity.remark);
                // For example, room "3", hall "2", kitchen "1", bathroom "2" gives "3室2厅1厨2卫".
                activity.patternView.setText(activity.room + "室" + activity.hall + "厅" + activity.kitchen + "厨"
                        + activity.bathroom + "卫");

                // The owner's name arrives later through UserNameCallback, which sets clientName
                // and the user view.
                activity.httpClient.loadString("houseDetail_uname", activity.userId, new UserNameCallback(this),"http://203.0.113.10:8080/web/forother.action", 
                        UserRequestBuilder.getUserInf(Integer.parseInt(activity.userId)), true);

                // "0" is kept as-is; otherwise the value is a comma-separated list and only the
                // first entry is used, so "a.jpg,b.jpg" becomes "a.jpg".
                if (activity.housePicture.equals("0"))
                {
                        activity.housePicture = "0";
                }
                else
                {
                        String pictures[] = activity.housePicture.split(",");
                        activity.housePicture = pictures[0];
                }

                if (activity.httpClient == null)
                {
                        activity.httpClient = new ImageLoader();
                }
                // A non-null return is shown at once; otherwise the picture is set when
                // DetailImageCallback receives it.
                Bitmap bitmap = activity.httpClient.loadBitmap(activity.houseImage, "house", activity.housePicture, new DetailImageCallback(this),
                "http://203.0.113.10:8080/web/housepic.action",
                XmlRequestBuilder.buildHousePicParams(activity.housePicture));
                if (bitmap != null)
                {
                        activity.houseImage.setImageBitmap(bitmap);
                }
                Log.i("HomeDetail",""+activity.status);
                // Status 1 refreshes the action button and status 2 checks the house status; other
                // values do neither.
                if (activity.status == 1)
                {
                        activity.refreshActionButton();
                }
                if (activity.status == 2)
                {
                        activity.checkHouseStatus();
                }
        }
}
