package com.dorvoria.zxyj.net;

public final class ServiceRequest {

	public final static String selectCheckId(int id) {
		String request = "<method><param>LoadAndRegister</param>"
				+ "<param>select_checkid</param><param>1</param><param>1</param>"
				+ "<param>1</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String updateCompanyStatus(int id, int status) {
		String request = "<method><param>LoadAndRegister</param><param>update_company_status</param>"
				+ "<param>2</param><param>1</param><param>1</param><param>"
				+ id
				+ "</param><param>1</param><param>"
				+ status
				+ "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getComNumByAreaName(CharSequence n, String t1,
			int t2) {
		String request = "<method><param>HallWeb</param><param>get_comnum_by_areaname</param>"
				+ "<param>3</param><param>1</param><param>2</param><param>"
				+ RequestSigner.escape(n)
				+ "</param><param>2</param><param>"
				+ RequestSigner.escape(t1)
				+ "</param><param>1</param><param>" + t2 + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getComByAreaName2(CharSequence n, String t1,
			int t2, int t3, int t4, int t5, int t6) {
		String request = "<method><param>HallWeb</param><param>get_com_by_areaname2</param>"
				+ "<param>7</param><param>2</param><param>2</param><param>"
				+ RequestSigner.escape(n)
				+ "</param><param>2</param><param>"
				+ RequestSigner.escape(t1)
				+ "</param><param>1</param><param>"
				+ t2
				+ "</param><param>1</param><param>"
				+ t3
				+ "</param><param>1</param><param>"
				+ t4
				+ "</param><param>1</param><param>"
				+ t5 + "</param><param>1</param><param>" + t6 + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String newCompanyCheck(String id) {
		String request = "<method><param>LoadAndRegister</param>"
				+ "<param>new_company_check</param><param>1</param><param>1</param>"
				+ "<param>2</param><param>" + RequestSigner.escape(id) + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String dropUser(String id, String they) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>dropUser</param><param>2</param><param>1</param>"
				+ "<param>2</param><param>" + id + "</param><param>2</param><param>"
				+ they + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String newPic(String t1, String t2, int type) {
		String request = "<method><param>ImageWeb</param><param>new_pic</param>"
				+ "<param>3</param><param>1</param><param>2</param><param>"
				+ t1
				+ "</param><param>2</param><param>"
				+ t2
				+ "</param><param>1</param><param>" + type
				+ "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getCompanyInf(int id) {
		String request = "<method><param>UserGetInformation</param><param>getCompanyInf</param>"
				+ "<param>1</param><param>4</param><param>2</param><param>"
				+ id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getPicId(String id) {
		String request = "<method><param>ImageWeb</param>"
				+ "<param>get_picid</param><param>1</param><param>1</param>"
				+ "<param>2</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String updateCompanyCheckPic(String t1, String t2) {
		String request = "<method><param>LoadAndRegister</param><param>update_company_check_pic</param>"
				+ "<param>2</param><param>1</param><param>2</param><param>"
				+ t1
				+ "</param><param>1</param>" + "<param>" + t2 + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getUserInf(int id) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>getUserInf</param><param>1</param><param>4</param>"
				+ "<param>2</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getGroupInf2(String id) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>getGroupInf2</param><param>1</param><param>2</param>"
				+ "<param>2</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getCompanyDeposit(int id) {
		String request = "<method><param>LoadAndRegister</param>"
				+ "<param>get_company_deposit</param><param>1</param><param>2</param>"
				+ "<param>1</param><param>" + id + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getGroupUserInf2(String id) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>getGroupUserInf2</param><param>1</param>"
				+ "<param>2</param><param>2</param><param>" + id
				+ "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String getCompanySelfInf(String id) {
		String request = "<method><param>CompanyGetInformation</param>"
				+ "<param>getCompanyselfInf</param><param>1</param><param>4</param>"
				+ "<param>2</param><param>" + RequestSigner.escape(id) + "</param></method>";
		return RequestSigner.buildRequest(request);
	}

	public final static String updateComInf(String id) {
		String request = "<method><param>LoadAndRegister</param><param>update_com_inf</param>"
				+ "<param>1</param><param>1</param><param>2</param><param>"
				+ RequestSigner.escape(id) + "</param></method>";
		return RequestSigner.buildRequest(request);
	}
}
