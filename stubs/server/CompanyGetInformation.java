// The replacement of the app's backend, written from the app's callers: the service CompanyGetInformation.
package server;

class CompanyGetInformation implements ZxyjServer.Service {

	final ZxyjServer server;

	CompanyGetInformation(ZxyjServer server) {
		this.server = server;
	}

	public String call(String method, String[] args, String acc) throws Exception {
		switch (method) {
		case "getCompanyselfInf":
			return server.jsonRows("SELECT company_id, company_name FROM company_info WHERE company_account = ?", args[0]);
		case "getGroupInf2":
			return server.xmlRows("SELECT client_group_id, client_alias FROM client_group WHERE company_id = ? "
					+ "ORDER BY client_group_id", args[0]);
		case "getGroupUserInf2":
			return server.xmlRows("SELECT d.client_detail_id, d.client_group_id, d.user_id, COALESCE(d.user_name, u.user_name) "
					+ "AS user_name, d.company_id, d.status FROM client_detail d LEFT JOIN user_info u ON u.user_id = d.user_id "
					+ "WHERE d.client_group_id = ? ORDER BY d.client_detail_id", args[0]);
		case "getUserInf":
			// keys: 1 name, 2 mobile, 3 mail, 4 qq, 7 logo (Mine, ZXZInfo, HouseDetailCallback)
			return server.jsonRows("SELECT user_id, user_name, user_mobile, user_mail, user_qq, user_birth, user_account, user_logo "
					+ "FROM user_info WHERE user_id = ?", args[0]);
		case "getMsgHistory":
			return msgHistory(args[0], args[1], args[2], args[3]);
		case "dropUser":
			// the owner (args[0]) refused the company (args[1]): the company's record of the owner goes
			return String.valueOf(server.update("DELETE FROM client_detail WHERE user_id = ? AND company_id = ?", args[0], args[1]));
		default:
			return null;
		}
	}

	/** A page of the messages between a company and an owner, either way, newest first. */
	String msgHistory(String companyId, String userId, String offset, String size) throws Exception {
		return server.xmlRows("SELECT msg_id, user_send_id, user_receive_id, user_type, is_read, msg_content, "
				+ "FORMATDATETIME(create_time, 'yyyy-MM-dd HH:mm:ss') AS create_time FROM communicate_msg "
				+ "WHERE (user_type = 1 AND user_send_id = ? AND user_receive_id = ?) "
				+ "OR (user_type = 2 AND user_send_id = ? AND user_receive_id = ?) "
				+ "ORDER BY msg_id DESC LIMIT ? OFFSET ?", userId, companyId, companyId, userId, size, offset);
	}
}
