/*
 * Builds request envelopes for reading user, group and group-company information, dropping a
 * company, and updating a user's logo or profile. Every method writes the
 * handler/operation/count/marker/value envelope and returns RequestSigner.buildRequest's result
 * for it. The handler is UserGetInformation for most methods, CompanyGetInformation for getUserInf
 * and LoadAndRegister for updateUserInf. Only getUserselfInf and updateUserInf pass their value
 * through RequestSigner.escape.
 */
package com.dorvoria.zxyj.net;

import static com.dorvoria.zxyj.net.RequestSigner.buildRequest;

public final class UserRequestBuilder {

   /**
    * Sends one pair, the escaped user id marked 2; the second number here is 4.
    */
   public static final String getUserselfInf(String userId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("getUserselfInf");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(userId));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * The operation name sent is getGroupCompanyInf2 rather than the method's name, and the id is
    * appended as given. getGroupInf has the same shape with getGroupInf2.
    */
   public static final String getGroupCompanyInf(String userId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("getGroupCompanyInf2");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   public static final String getGroupInf(String userId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("getGroupInf2");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * The int id is written as decimal digits by StringBuilder.append(int), under marker 2 and the
    * CompanyGetInformation handler.
    */
   public static final String getUserInf(int userId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>CompanyGetInformation</param>");
      sb.append("<param>").append("getUserInf");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(4);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * Sends userId and then newCompanyId, both marked 2 and appended as given.
    */
   public static final String dropCompany(String userId, String newCompanyId) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("dropCompany");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(newCompanyId);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }


   /**
    * Sends userId and then the file name, both marked 2 and appended as given.
    */
   public static final String updateUserLogo(String userId, String fileName) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>UserGetInformation</param>");
      sb.append("<param>").append("updateUserLogo");
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(userId);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(fileName);
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }

   /**
    * The caller's whole XML string is passed through RequestSigner.escape and becomes the single
    * value of a LoadAndRegister envelope.
    */
   public static final String updateUserInf(String xml) {
      StringBuilder sb = new StringBuilder();
      sb.append("<method><param>LoadAndRegister</param>");
      sb.append("<param>").append("update_user_inf");
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(1);
      sb.append("</param><param>").append(2);
      sb.append("</param><param>").append(RequestSigner.escape(xml));
      sb.append("</param></method>");
      return buildRequest(sb.toString());
   }
}
