package com.dorvoria.zxyj.net;

import static com.dorvoria.zxyj.net.RequestSigner.buildRequest;

import android.util.Log;

import org.json.JSONArray;

public final class HouseRequestBuilder {
   public static final String getHouseNumByAreaName(CharSequence areaId, String userId, int companyId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("getHouseNumByAreaName");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(areaId));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userId));
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(companyId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String getHouseNumByAreaNamePaged(CharSequence areaId, String userId, int status,int page,int agentId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("get_housenum_by_areaname");
      sb.append("</param><param>").append(5);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(areaId));
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(status);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(page);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(agentId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userId));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String getHouseByAreaName(CharSequence areaId, String userId,
                                                 int flag, int page, int status) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("getHouseByAreaName");
      sb.append("</param><param>").append(5);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(areaId));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userId));
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(flag);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(page);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(status);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String getHouseByAreaNameRange(CharSequence areaId, String userId,
                                                      int flag, int page, int minRange,
                                                      int maxRange, int status) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("get_house_by_areaname");
      sb.append("</param><param>").append(7);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(areaId));
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(page);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(minRange);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(flag);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(maxRange);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(status);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userId));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String checkHouseName(String userid, String houseName) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("checkhousename");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(userid);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(houseName));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }
   public static final String updateHousePic(String houseId, String strImgUrl) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("update_house_pic");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(strImgUrl);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateHouse(String strXml, String strFile, String userId){
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateHouse");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(strXml);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(strFile);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }


   public static final String buildJsonParams(String key, String account, JSONArray array) {
      return "acc=" + key + account +  "&json=" + array.toString();
   }

   public static final String buildUserIdParams(String userId){
      try{
         userId = DesUtil.encrypt(userId, RequestSigner.key);
      } catch (Exception e){
         e.printStackTrace();
      }
      return "user_id=" + userId +  "&acc=" + RequestSigner.account;
   }

   public static final String buildHouseIdParams(String houseId) {
      try {
         houseId = DesUtil.encrypt(houseId, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }
      String str = "house_id=" + houseId + "&acc=" + RequestSigner.account;
      Log.i("EEEEE", "acc:"+RequestSigner.account);
      return  str;
   }
}
