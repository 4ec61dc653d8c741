/*
 * Builds the request strings for user and company registration, credential and account checks,
 * password reset and change, and group lookups. Each method writes the same XML-like envelope: a
 * handler name, an operation name, two numbers, then pairs of a marker number and a value. The
 * values carry no names, so the receiver can tell them apart only by position. Some methods hand
 * the envelope to RequestSigner.buildRequest. registerUser, registerCompany, checkAccount and
 * checkAccountMail instead encrypt it with DesUtil under a fixed literal key and wrap it as
 * sss=...&acc=... with a fixed acc value. The class holds no fields.
 */
package com.dorvoria.zxyj.net;

import static com.dorvoria.zxyj.net.RequestSigner.buildRequest;

import android.text.Editable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and each call builds a fresh string from its arguments alone.
 */
public final class AccountRequestBuilder {

   /**
    * Packs the form fields into one JSON object inside a one-element array, which travels escaped
    * as the only value of the envelope. The birth date and QQ fields are not taken from the
    * caller: every registration sends the same fixed date and an empty string. The Editable
    * objects themselves are put into the JSON object.
    */
   public static final String registerUser(Editable userName, Editable pwd, Editable email,
                                       Editable name, Editable tel) {
      JSONObject json = new JSONObject();
      JSONArray jsonArray = new JSONArray();
      try {
         json.put("user_account", userName);
         json.put("user_passwd", pwd);
         json.put("user_mail", email);
         json.put("user_name", name);
         json.put("user_birth", "2000-01-01");
         json.put("user_qq", "");
         json.put("user_mobile", tel);
         // The object is added to the array only after every put has succeeded. If a put threw,
         // the array stays empty and the empty array is escaped and sent.
         jsonArray.put(json);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      // The first number after the operation name, here 1, equals the count of marker/value pairs
      // that follow the second number. This holds for every envelope in these classes, so adding
      // or removing a value changes it.
      sb.append("<param>").append("new_zxz");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(jsonArray));
      sb.append("</param></method>");

      // stays null if encryption fails
      String paramStr = null;
      try {
         // The key is a literal here, not RequestSigner.key, so this request does not depend on
         // what RequestSigner holds.
         paramStr = DesUtil.encrypt(sb.toString(), "YOUR_DES_KEY");
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The cipher text goes under sss and a fixed acc value follows. If encryption threw,
      // paramStr is still null, and string concatenation writes it as the text null.
      return "sss=" + paramStr + "&acc=000000";

   }

   /**
    * Follows the same path as registerUser, with the company fields. companyType, areaId and range
    * go into the JSON as numbers. The QQ and phone fields are always empty strings.
    */
   public static final String registerCompany(Editable userName, Editable pwd, Editable email, Editable tel,
                                       Editable companyName, Editable master, Editable address, Editable founding, int companyType, int areaId, int range) {
      JSONObject json = new JSONObject();
      JSONArray jsonArray = new JSONArray();
      try {
         json.put("company_account", userName);
         json.put("company_passwd", pwd);
         json.put("company_mail", email);
         json.put("company_name", companyName);
         json.put("company_master", master);
         json.put("company_address", address);
         json.put("founding_time", founding);
         json.put("company_type", companyType);
         json.put("area_id", areaId);
         json.put("company_qq", "");
         json.put("company_mobile", tel);
         json.put("company_phone", "");
         json.put("company_range", range);
         jsonArray.put(json);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      // Only the operation name differs from registerUser's envelope; the counts and markers are
      // the same.
      sb.append("<param>").append("new_cbs_2");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(jsonArray));
      sb.append("</param></method>");

      String paramStr = null;
      try {
         paramStr = DesUtil.encrypt(sb.toString(), "YOUR_DES_KEY");
      } catch (Exception e) {
         e.printStackTrace();
      }
      return "sss=" + paramStr + "&acc=000000";


   }

   /**
    * Sends three pairs: type marked 1, then the escaped user name and password, each marked 2. The
    * second number here is 2. The envelope goes through buildRequest, not the local encryption
    * path.
    */
   public static final String checkCredentials(int type, String userName, String pwd) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("check");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(type);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userName));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(pwd));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends two pairs, the user type and then the escaped name. It is encrypted locally with the
    * literal key, like the registrations, so its output has the same sss/acc form.
    */
   public static final String checkAccount(int userType, Editable userName) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("checkaccount");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(userType);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userName));
      sb.append("</param></method>");

      String paramStr = null;
      try {
         paramStr = DesUtil.encrypt(sb.toString(), "YOUR_DES_KEY");
      } catch (Exception e) {
         e.printStackTrace();
      }

      return "sss=" + paramStr + "&acc=000000";
   }

   /**
    * Adds the escaped e-mail as a third pair after the name, and the leading 3 counts those three
    * pairs.
    */
   public static final String checkAccountMail(int userType, Editable userName, Editable email) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("checkaccount_mail");
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(3);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(userType);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userName));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(email));
      sb.append("</param></method>");
      String paramStr = null;
      try {
         paramStr = DesUtil.encrypt(sb.toString(), "YOUR_DES_KEY");
      } catch (Exception e) {
         e.printStackTrace();
      }

      return "sss=" + paramStr + "&acc=000000";
   }

   /**
    * Sends the account type as a marker-1 pair and the escaped e-mail as a marker-2 pair. The
    * result is built through buildRequest.
    */
   public static final String sendPassword(int acctype, Editable email) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("send_psw");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(acctype);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(email));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * The four pairs have a fixed order: userId, userType, old password, new password. Because
    * position is the only thing that tells the values apart, swapping the two password appends
    * would swap their roles.
    */
   public static final String changePassword(int userId, int userType, String oldPwd, String newPwd) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("changepsw");
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(userType);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(oldPwd));
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(newPwd));
      sb.append("</param></method>");
      return buildRequest(sb.toString());

   }

   /**
    * Sends one escaped group id under the operation forGroup. buildGroupParams2 builds the same
    * envelope except for its operation name.
    */
   public static final String buildGroupParams(Editable groupId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("forGroup");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(groupId));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }
   public static final String buildGroupParams2(Editable groupId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("forGroup2");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(groupId));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }
}
