/*
 * Each method writes one XML method call and hands it to RequestSigner.buildRequest, which
 * encrypts it and returns the sss=…&acc=… form body. Inside the call come the service name, the
 * operation name, a count, one further number, and then each value preceded by a code of its own.
 * In every method here the count equals the number of code/value pairs, so adding or removing a
 * value means changing the count too.
 */
package com.dorvoria.zxyj.net;

public final class ServiceRequest {

	/**
	 * One pair: the int id under code 1. For id 7 the XML ends with
	 * <param>1</param><param>1</param><param>1</param><param>7</param></method> before encryption.
	 */
	public final static String selectCheckId(int id) {
		String request = "<method><param>LoadAndRegister</param>"
				+ "<param>select_checkid</param><param>1</param><param>1</param>"
				+ "<param>1</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Two pairs, id then status, both under code 1, so the count is 2.
	 */
	public final static String updateCompanyStatus(int id, int status) {
		String request = "<method><param>LoadAndRegister</param><param>update_company_status</param>"
				+ "<param>2</param><param>1</param><param>1</param><param>"
				+ id
				+ "</param><param>1</param><param>"
				+ status
				+ "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Three pairs in the order city, keyword, companyType. city and keyword are escaped, so a
	 * keyword of a&b is sent as a&amp;b.
	 */
	public final static String getComNumByAreaName(CharSequence city, String keyword,
			int companyType) {
		String request = "<method><param>HallWeb</param><param>get_comnum_by_areaname</param>"
				+ "<param>3</param><param>1</param><param>2</param><param>"
				+ RequestSigner.escape(city)
				+ "</param><param>2</param><param>"
				+ RequestSigner.escape(keyword)
				+ "</param><param>1</param><param>" + companyType + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Seven pairs, in argument order after city and keyword; offset and limit close the list.
	 * Offset 20 and limit 10 end it with <param>20</param><param>1</param><param>10</param>.
	 */
	public final static String getComByAreaName2(CharSequence city, String keyword,
			int range, int companyType, int sort, int offset, int limit) {
		String request = "<method><param>HallWeb</param><param>get_com_by_areaname2</param>"
				+ "<param>7</param><param>2</param><param>2</param><param>"
				+ RequestSigner.escape(city)
				+ "</param><param>2</param><param>"
				+ RequestSigner.escape(keyword)
				+ "</param><param>1</param><param>"
				+ range
				+ "</param><param>1</param><param>"
				+ companyType
				+ "</param><param>1</param><param>"
				+ sort
				+ "</param><param>1</param><param>"
				+ offset + "</param><param>1</param><param>" + limit + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair with the escaped id as text under code 2.
	 */
	public final static String newCompanyCheck(String id) {
		String request = "<method><param>LoadAndRegister</param>"
				+ "<param>new_company_check</param><param>1</param><param>1</param>"
				+ "<param>2</param><param>" + RequestSigner.escape(id) + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Two pairs, userId then companyId, both under code 2.
	 */
	public final static String dropUser(String userId, String companyId) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>dropUser</param><param>2</param><param>1</param>"
				+ "<param>2</param><param>" + userId + "</param><param>2</param><param>"
				+ companyId + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Three pairs: name, then ext, then the int type under code 1.
	 */
	public final static String newPic(String name, String ext, int type) {
		String request = "<method><param>ImageWeb</param><param>new_pic</param>"
				+ "<param>3</param><param>1</param><param>2</param><param>"
				+ name
				+ "</param><param>2</param><param>"
				+ ext
				+ "</param><param>1</param><param>" + type
				+ "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair; the int id is written under code 2, and the second number is 4.
	 */
	public final static String getCompanyInf(int id) {
		String request = "<method><param>UserGetInformation</param><param>getCompanyInf</param>"
				+ "<param>1</param><param>4</param><param>2</param><param>"
				+ id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair with id under code 2.
	 */
	public final static String getPicId(String id) {
		String request = "<method><param>ImageWeb</param>"
				+ "<param>get_picid</param><param>1</param><param>1</param>"
				+ "<param>2</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Two pairs: pictureIds under code 2, then checkId under code 1.
	 */
	public final static String updateCompanyCheckPic(String pictureIds, String checkId) {
		String request = "<method><param>LoadAndRegister</param><param>update_company_check_pic</param>"
				+ "<param>2</param><param>1</param><param>2</param><param>"
				+ pictureIds
				+ "</param><param>1</param>" + "<param>" + checkId + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Same layout as getCompanyInf, but for the getUserInf operation of CompanyGetInformation.
	 */
	public final static String getUserInf(int id) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>getUserInf</param><param>1</param><param>4</param>"
				+ "<param>2</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair with id under code 2; the second number is 2.
	 */
	public final static String getGroupInf2(String id) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>getGroupInf2</param><param>1</param><param>2</param>"
				+ "<param>2</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair with the int id under code 1; the second number is 2.
	 */
	public final static String getCompanyDeposit(int id) {
		String request = "<method><param>LoadAndRegister</param>"
				+ "<param>get_company_deposit</param><param>1</param><param>2</param>"
				+ "<param>1</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * Same layout as getGroupInf2, for the getGroupUserInf2 operation.
	 */
	public final static String getGroupUserInf2(String id) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>getGroupUserInf2</param><param>1</param>"
				+ "<param>2</param><param>2</param><param>" + id
				+ "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair with the escaped id; the Java name differs in case from the operation name
	 * getCompanyselfInf.
	 */
	public final static String getCompanySelfInf(String id) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>getCompanyselfInf</param><param>1</param><param>4</param>"
				+ "<param>2</param><param>" + RequestSigner.escape(id) + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	/**
	 * One pair with the escaped id under code 2.
	 */
	public final static String updateComInf(String id) {
		String request = "<method><param>LoadAndRegister</param><param>update_com_inf</param>"
				+ "<param>1</param><param>1</param><param>2</param><param>"
				+ RequestSigner.escape(id) + "</param></method>";
		return RequestSigner.buildRequest(request);
	}
}
