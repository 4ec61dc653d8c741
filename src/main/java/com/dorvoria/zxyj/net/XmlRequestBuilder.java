package com.dorvoria.zxyj.net;

import static com.dorvoria.zxyj.net.RequestSigner.buildRequest;

import android.util.Log;

public final class XmlRequestBuilder {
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

   public static final String updateBid(String houseId, String bid) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateBid");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(bid);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateAppoint(String houseId, String pic) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateAppoint");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(pic);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateGroupDetail(String houseId, String groupDetail, String pic) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateGroupDetail");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(groupDetail);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(pic);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateClientDetail(String houseId, String name, String pic) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateClientDetail");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(name);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(pic);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateMsg(String houseId, String strMsg) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateMsg");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(strMsg);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateComplainStatus(String houseId, String status) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateComplainStatus");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(status);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateComplainPic(String houseId, String fileName1, String fileName2) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateComplainPic");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(fileName1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(fileName2);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String updateComplainContent(String houseId, String content, String phone, String email) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateComplainContent");
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(content));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(phone));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(email));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String insertComplain(String houseId, String demandId, String content, String phone, String email) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("insertComplain");
      sb.append("</param><param>").append(5);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(demandId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(content));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(phone));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(email));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String insertAppraise(String houseId, String demandId, String content, String phone, String statisfication, String email) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("insertAppraise");
      sb.append("</param><param>").append(6);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(demandId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(content);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(phone);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(statisfication));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(email);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String getMsgHistory(String appointId, String fromMemberId, int fromMemberIsUser, int toMemberId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>CompanyGetInformation</param>");
      sb.append("<param>").append("getMsgHistory");
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(fromMemberId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(appointId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(fromMemberIsUser);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(toMemberId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());

   }


   public static final String getContractPic2(String houseId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("getContractPic2");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String insertContractPic(String pic) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("insertContractPic");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(pic);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String getBidInf2(String userId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("getBidInf2");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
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

   public static final String deleteAppraise(String houseId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("deleteAppraise");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(houseId);
      sb.append("</param></method>");
      String paramStr = sb.toString();
      try {
         paramStr = DesUtil.encrypt(paramStr, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "sss=" + paramStr + "&acc=" + RequestSigner.account;
   }

   public static final String buildAppointParams(String userId, String companyId, String watchHouseId){
      // a value whose encryption fails is sent as given
      String user_id = userId, company_id = companyId, appoint_id = watchHouseId;
      try{
         user_id = DesUtil.encrypt(userId, RequestSigner.key);
         company_id = DesUtil.encrypt(companyId, RequestSigner.key);
         appoint_id = DesUtil.encrypt(watchHouseId, RequestSigner.key);
      }catch (Exception e){
         e.printStackTrace();
      }
      return "user_id=" + user_id + "&company_id=" + company_id + "&appoint_id=" + appoint_id +"&acc=" + RequestSigner.account;
   }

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

   public static final String buildHousePicParams(String houseId){
      String house_pic;
      house_pic = houseId;
      return "house_pic=" + house_pic;
   }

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

   public static final String buildAppParams(String appId) {
      String app = appId;
      try {
         app = DesUtil.encrypt(app, RequestSigner.key);
      } catch (Exception e){
         e.printStackTrace();
      }
      return "app=" + app + "&acc=" + RequestSigner.account;
   }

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
      String paramStr = sb.toString();
      try {
         paramStr = DesUtil.encrypt(paramStr, RequestSigner.key);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return "sss=" + paramStr + "&acc=" + RequestSigner.account;
   }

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
