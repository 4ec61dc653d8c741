/*
 * Builds request strings for house counts and listings by area, house name checks, and house and
 * picture updates. The envelope builders write handler, operation, two numbers and marker/value
 * pairs, then pass the result to RequestSigner.buildRequest. The last three helpers skip the
 * envelope and return plain form strings. Two of them encrypt a single id with DesUtil under
 * RequestSigner.key and append RequestSigner.account. The order of values inside an envelope is
 * set by the append sequence, not by the Java parameter order, and it differs between similar
 * methods.
 */
package com.dorvoria.zxyj.net;

import static com.dorvoria.zxyj.net.RequestSigner.buildRequest;

import android.util.Log;

import org.json.JSONArray;

public final class HouseRequestBuilder {
   /**
    * Sends three pairs: escaped city, escaped keyword, then the area index marked 1.
    */
   public static final String getHouseNumByAreaName(CharSequence city, String keyword, int areaIndex) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("getHouseNumByAreaName");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(city));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(keyword));
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(areaIndex);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Uses an underscore operation name and five pairs. Here the keyword moves to the end, after
    * area index, sort and filter, so this order cannot be copied from getHouseNumByAreaName.
    */
   public static final String getHouseNumByAreaNamePaged(CharSequence city, String keyword, int areaIndex,int sortType,int filterType) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("get_housenum_by_areaname");
      sb.append("</param><param>").append(5);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(city));
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(areaIndex);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(sortType);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(filterType);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(keyword));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends five pairs: city, keyword, area index, page, page size. For example, page 3 with
    * pageSize 20 ends the envelope with
    * <param>1</param><param>3</param><param>1</param><param>20</param></method>.
    */
   public static final String getHouseByAreaName(CharSequence city, String keyword,
                                                 int areaIndex, int page, int pageSize) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("getHouseByAreaName");
      sb.append("</param><param>").append(5);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(city));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(keyword));
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(areaIndex);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(page);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(pageSize);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends seven pairs. Page and pageSize come before areaIndex, and the keyword comes last, after
    * sort and filter; the city stays first.
    */
   public static final String getHouseByAreaNameRange(CharSequence city, String keyword,
                                                      int areaIndex, int page, int pageSize,
                                                      int sortType, int filterType) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("get_house_by_areaname");
      sb.append("</param><param>").append(7);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(city));
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(page);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(pageSize);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(areaIndex);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(sortType);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(filterType);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(keyword));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * The user id is appended as given with marker 1, and the house name is escaped with marker 2.
    */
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
   /**
    * The house id is marked 2 and the image URL is marked 1, and both are appended as given.
    */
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

   /**
    * Uses the UserGetInformation handler with three marker-2 values, the XML, the file and the
    * user id. All three are appended as given, so strXml sits inside the envelope unescaped.
    */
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


   /**
    * Applies no encryption or escaping. key and account are joined with no separator into acc, so
    * key "k" and account "a" give acc=ka, followed by &json= and the array's JSON text.
    */
   public static final String buildJsonParams(String key, String account, JSONArray array) {
      return "acc=" + key + account +  "&json=" + array.toString();
   }

   /**
    * userId is replaced by its cipher text only when encrypt returns. If encrypt throws, the plain
    * id stays in user_id.
    */
   public static final String buildUserIdParams(String userId){
      try{
         userId = DesUtil.encrypt(userId, RequestSigner.key);
      } catch (Exception e){
         e.printStackTrace();
      }
      return "user_id=" + userId +  "&acc=" + RequestSigner.account;
   }

   /**
    * Follows the same pattern as buildUserIdParams for house_id. It also writes the account to the
    * info log before returning.
    */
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
