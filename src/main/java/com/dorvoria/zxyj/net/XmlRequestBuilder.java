/*
 * Builds requests for company and client detail checks, bid checks, appointment and group status
 * updates, complaints, appraisals, message history and contract pictures. Output takes three
 * forms. The first is RequestSigner.buildRequest(envelope). The second encrypts the whole envelope
 * with DesUtil under RequestSigner.key and returns sss=...&acc=RequestSigner.account; getBidInf2,
 * deleteAppraise and the three get_msg builders do this. The third encrypts single ids into named
 * form fields. In the second and third forms a failed encryption leaves the earlier value in
 * place, so plain text reaches the output. RequestSigner.key and account are read on each call.
 */
package com.dorvoria.zxyj.net;

import static com.dorvoria.zxyj.net.RequestSigner.buildRequest;

import android.util.Log;

public final class XmlRequestBuilder {
   /**
    * Sends two marker-1 ints, the user id and then the company id. checkCompanyDetail is identical
    * except for its operation name.
    */
   public static final String checkClientDetail(int userId, int companyId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("check_client_detail");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(companyId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String checkCompanyDetail(int userId, int companyId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("check_company_detail");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(companyId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * The ids are Strings but are marked 1 and appended as given; the second number here is 3.
    */
   public static final String checkBidSend(String userId, String houseId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("check_bid_send");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(houseId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends the user id escaped as the single marker-2 value. newClientDetail and newBidSend have
    * the same shape with their own operation names.
    */
   public static final String newComDetail(String userId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("new_com_detail");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userId));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String newClientDetail(String userId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("new_client_detail");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userId));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String newBidSend(String houseId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("new_bid_send");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(houseId));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends the house id as the single value, marked 1 and appended as given. countClientDetail
    * differs only in its operation name.
    */
   public static final String countCompanyDetail(String houseId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("count_of_company_detail");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(houseId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String countClientDetail(String houseId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>HallWeb</param>");
      sb.append("<param>").append("count_of_client_detail");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(houseId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends userId and then companyId, both marked 2 and appended as given.
    */
   public static final String updateBid(String userId, String companyId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateBid");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(companyId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends the house id and then the status, both marked 2 and appended as given.
    */
   public static final String updateAppoint(String houseId, String status) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateAppoint");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(status);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * The status comes first in the envelope, before the user and company ids, as in the parameter
    * list. updateClientDetail is identical apart from its operation name.
    */
   public static final String updateGroupDetail(String status, String userId, String companyId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateGroupDetail");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(status);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(companyId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateClientDetail(String status, String userId, String companyId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateClientDetail");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(status);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(companyId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends the message id and then the status. updateComplainStatus has the same layout with the
    * feedback id.
    */
   public static final String updateMsg(String messageId, String status) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateMsg");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(messageId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(status);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateComplainStatus(String feedbackId, String status) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateComplainStatus");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(feedbackId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(status);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends three marker-2 values in parameter order: feedback id, picture ids and side, all
    * appended as given.
    */
   public static final String updateComplainPic(String feedbackId, String pictureIds, String side) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateComplainPic");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(feedbackId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(pictureIds);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(side);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * The feedback id is appended as given, while deposit, content and side are each escaped, in
    * parameter order.
    */
   public static final String updateComplainContent(String feedbackId, String deposit, String content, String side) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateComplainContent");
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(feedbackId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(deposit));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(content));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(side));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends five marker-2 pairs. userId and companyId go in as given, while appointId, content and
    * deposit are escaped.
    */
   public static final String insertComplain(String userId, String companyId, String appointId, String content, String deposit) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("insertComplain");
      sb.append("</param><param>").append(5);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(companyId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(appointId));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(content));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(deposit));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends six marker-2 pairs in parameter order, and only content is escaped.
    */
   public static final String insertAppraise(String userId, String companyId, String appointId, String level, String content, String type) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("insertAppraise");
      sb.append("</param><param>").append(6);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(companyId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(appointId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(level);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(content));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(type);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * companyId is appended before userId, the reverse of the parameter order, and page and
    * pageSize are marked 2. For example, getMsgHistory("7","9",1,20) ends with
    * <param>2</param><param>9</param><param>2</param><param>7</param><param>2</param><param>1</param><param>2</param><param>20</param></method>.
    */
   public static final String getMsgHistory(String userId, String companyId, int page, int pageSize) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>CompanyGetInformation</param>");
      sb.append("<param>").append("getMsgHistory");
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(companyId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(page);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(pageSize);
      sb.append("</param></method>");
      return buildRequest(sb.toString());

   }


   /**
    * Sends the appointment id as given with marker 2; the second number here is 2.
    * insertContractPic has the same shape with 1 as its second number.
    */
   public static final String getContractPic2(String appointId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("getContractPic2");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(appointId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String insertContractPic(String appointId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("insertContractPic");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(appointId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * paramStr starts as the plain envelope and is replaced only if encrypt returns. If encryption
    * throws, the unencrypted envelope goes out under sss. The account is also written to the info
    * log.
    */
   public static final String getBidInf2(String houseId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("getBidInf2");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param></method>");
      String paramStr = sb.toString();
      try {
         paramStr = DesUtil.encrypt(paramStr, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }
      Log.i("E", RequestSigner.account);
      return "sss=" + paramStr + "&acc=" + RequestSigner.account;
   }

   /**
    * Uses the same local encryption path as getBidInf2, with one appraisal id appended as given.
    */
   public static final String deleteAppraise(String appraiseId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("deleteAppraise");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(appraiseId);
      sb.append("</param></method>");
      String paramStr = sb.toString();
      try {
         paramStr = DesUtil.encrypt(paramStr, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "sss=" + paramStr + "&acc=" + RequestSigner.account;
   }

   /**
    * The three encryptions run in order inside one try. If the second throws, user_id is already
    * cipher text while company_id and appoint_id keep their plain values.
    */
   public static final String buildAppointParams(String userId, String companyId, String appointId){
      // a value whose encryption fails is sent as given
      String user_id = userId, company_id = companyId, appoint_id = appointId;
      try{
         user_id = DesUtil.encrypt(userId, RequestSigner.key);
         company_id = DesUtil.encrypt(companyId, RequestSigner.key);
         appoint_id = DesUtil.encrypt(appointId, RequestSigner.key);
      }catch (Exception e){
         e.printStackTrace();
      }
      return "user_id=" + user_id + "&company_id=" + company_id + "&appoint_id=" + appoint_id +"&acc=" + RequestSigner.account;
   }

   /**
    * Follows the same order-dependent pattern as buildAppointParams, with type encrypted third and
    * sent under the type field.
    */
   public static final String buildUserCompanyTypeParams(String userId, String companyId, String type){
      String user_id = userId, company_id = companyId, t = type;
      try {
         user_id = DesUtil.encrypt(userId, RequestSigner.key);
         company_id = DesUtil.encrypt(companyId, RequestSigner.key);
         t = DesUtil.encrypt(type, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "user_id=" + user_id + "&company_id="+company_id+"&type="+t+"&acc=" + RequestSigner.account;
   }

   /**
    * Applies no encryption and adds no acc field; the picture id is appended as given.
    */
   public static final String buildHousePicParams(String picId){
      return "house_pic=" + picId;
   }

   /**
    * The company field is filled by encrypting an empty string under the same key, so both id
    * fields pass through DesUtil. If the house id's encryption throws first, both fields keep
    * their starting values.
    */
   public static final String buildHouseCompanyParams(String houseId){
      String house_id = houseId, company_id = "";
      try {
         house_id = DesUtil.encrypt(houseId, RequestSigner.key);
         company_id = DesUtil.encrypt("", RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "house_id=" + house_id + "&company_id=" + company_id + "&acc=" + RequestSigner.account;
   }

   /**
    * This is the mirror of buildHouseCompanyParams. Here the house field comes from the empty
    * string and the company id is the caller's.
    */
   public static final String buildCompanyHouseParams(String companyId){
      String house_id = "", company_id = companyId;
      try {
         house_id = DesUtil.encrypt("", RequestSigner.key);
         company_id = DesUtil.encrypt(companyId, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "house_id=" + house_id + "&company_id=" + company_id + "&acc=" + RequestSigner.account;
   }

   /**
    * The app id becomes cipher text only when encrypt returns; otherwise it is sent as given.
    */
   public static final String buildAppParams(String appId) {
      String app = appId;
      try {
         app = DesUtil.encrypt(app, RequestSigner.key);
      } catch (Exception e){
         e.printStackTrace();
      }
      return "app=" + app + "&acc=" + RequestSigner.account;
   }

   /**
    * Uses the LoadAndRegister handler but encrypts locally under RequestSigner.key, unlike the
    * literal key used for account registration. Four marker-2 values follow in parameter order:
    * userId, companyId, houseId, type, all appended as given.
    */
   public static final String buildGetMsg2Request(String userId, String companyId,
                                                 String houseId, String type) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("get_msg2");
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(companyId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(type);
      sb.append("</param></method>");
      // Starts as plain text, so a thrown encryption leaves the unencrypted envelope in sss.
      String paramStr = sb.toString();
      try {
         paramStr = DesUtil.encrypt(paramStr, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return "sss=" + paramStr + "&acc=" + RequestSigner.account;
   }

   /**
    * Sends five marker-2 values in parameter order, follower id and type, then master id, demand
    * id and type. They are encrypted locally like buildGetMsg2Request.
    */
   public static final String buildGetMsg6Request(String followerId, String followerType,
                                                  String masterId, String demandId, String type) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("get_msg6");
      sb.append("</param><param>").append(5);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(followerId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(followerType);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(masterId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(demandId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(type);
      sb.append("</param></method>");
      String paramStr = sb.toString();
      try {
         paramStr = DesUtil.encrypt(paramStr, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return "sss=" + paramStr + "&acc=" + RequestSigner.account;
   }

   /**
    * Sends four marker-2 values in parameter order, so toMemberIsUser precedes toMemberId in the
    * envelope. They are encrypted locally like the other get_msg builders.
    */
   public static final String buildGetMsg5Request(String fromMemberId, String fromMemberIsUser,
                                                 String toMemberIsUser, String toMemberId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("get_msg5");
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(fromMemberId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(fromMemberIsUser);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(toMemberIsUser);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(toMemberId);
      sb.append("</param></method>");
      String paramStr = sb.toString();
      try {
         paramStr = DesUtil.encrypt(paramStr, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "sss=" + paramStr + "&acc=" + RequestSigner.account;
   }
}
