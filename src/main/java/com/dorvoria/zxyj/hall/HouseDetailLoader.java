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
                        StringReader sr = new StringReader(responseFinal);
                        BufferedReader br = new BufferedReader(sr);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        while ((line = br.readLine()) != null)
                        {
                                sb.append(line);
                        }
                        JSONObject arrayResponse = new JSONArray(sb.toString()).getJSONObject(0);
                        activity.userId = arrayResponse.getString("user_id");
                        activity.houseArea = arrayResponse.getString("house_name");
                        activity.houseAddress = arrayResponse.getString("address_detail");
                        activity.houseName = arrayResponse.getString("house_squre");
                        activity.houseType = arrayResponse.getString("decorate_style");
                        activity.houseUser = arrayResponse.getString("room");
                        activity.housePattern = arrayResponse.getString("hall");
                        activity.houseStart = arrayResponse.getString("kitchen");
                        activity.houseRemark = arrayResponse.getString("bathroom");
                        activity.houseCompany = arrayResponse.getString("remark");
                        activity.houseLocation = arrayResponse.getString("house_picture");
                        activity.houseSquare = arrayResponse.getString("company_type");
                        activity.houseStyle = arrayResponse.getString("decorate_type");
                } catch (UnsupportedEncodingException e)
                {
                        e.printStackTrace();
                } catch (IOException e)
                {
                        e.printStackTrace();
                } catch (JSONException e)
                {
                        e.printStackTrace();
                }
                if (activity.houseStyle.equals("1"))
                {
                        activity.typeView.setText("半包");
                }
                if (activity.houseStyle.equals("2"))
                {
                        activity.typeView.setText("全包");
                }
                if (activity.houseStyle.equals("3"))
                {
                        activity.typeView.setText("清包");
                }
                if (activity.houseSquare.equals("1"))
                {
                        activity.companyView.setText("个体");
                }
                if (activity.houseSquare.equals("10"))
                {
                        activity.companyView.setText("装修队");
                }
                if (activity.houseSquare.equals("100"))
                {
                        activity.companyView.setText("装修公司");
                }
                if (activity.houseSquare.equals("11"))
                {
                        activity.companyView.setText("个体或装修队");
                }
                if (activity.houseSquare.equals("110"))
                {
                        activity.companyView.setText("装修队或装修公司");
                }
                if (activity.houseSquare.equals("101"))
                {
                        activity.companyView.setText("个体或装修公司");
                }
                if (activity.houseSquare.equals("111"))
                {
                        activity.companyView.setText("个体或装修队或装修公司");
                }
                activity.nameView.setText(activity.houseArea);
                activity.addressView.setText(activity.houseAddress);
                activity.squareView.setText(activity.houseName + "平方");
                activity.styleView.setText(activity.houseType);
                activity.remarkView.setText(activity.houseCompany);
                activity.patternView.setText(activity.houseUser + "室" + activity.housePattern + "厅" + activity.houseStart + "厨"
                        + activity.houseRemark + "卫");

                activity.httpClient.loadString("houseDetail_uname", activity.userId, new UserNameCallback(this),"http://203.0.113.10:8080/web/forother.action", 
                        UserRequestBuilder.getUserInf(Integer.parseInt(activity.userId)), true);

                if (activity.houseLocation.equals("0"))
                {
                        activity.houseLocation = "0";
                }
                else
                {
                        String life[] = activity.houseLocation.split(",");
                        activity.houseLocation = life[0];
                }

                if (activity.httpClient == null)
                {
                        activity.httpClient = new ImageLoader();
                }
                Bitmap bitmap = activity.httpClient.loadBitmap(activity.houseImage, "house", activity.houseLocation, new DetailImageCallback(this),
                "http://203.0.113.10:8080/web/housepic.action",
                XmlRequestBuilder.buildHousePicParams(activity.houseLocation));
                if (bitmap != null)
                {
                        activity.houseImage.setImageBitmap(bitmap);
                }
                Log.i("HomeDetail",""+activity.status);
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
