// The replacement of the app's backend, written from the app's callers: the service UserGetInformation.
package server;

class UserGetInformation implements ZxyjServer.Service {

	final ZxyjServer server;

	UserGetInformation(ZxyjServer server) {
		this.server = server;
	}

	public String call(String method, String[] args, String acc) throws Exception {
		switch (method) {
		case "getUserselfInf":
			return server.jsonRows("SELECT user_id, user_name FROM user_info WHERE user_account = ?", args[0]);
		case "getGroupInf2":
			return server.xmlRows("SELECT group_id, group_name FROM user_group WHERE user_id = ? ORDER BY group_id", args[0]);
		case "getGroupCompanyInf2":
			return server.xmlRows("SELECT d.detail_id, d.group_id, d.company_id, COALESCE(d.company_name, c.company_name) "
					+ "AS company_name, d.user_id, d.status FROM group_detail d LEFT JOIN company_info c ON c.company_id = d.company_id "
					+ "WHERE d.group_id = ? ORDER BY d.detail_id", args[0]);
		case "getCompanyInf":
			// keys: 1 name, 2 address, 3 type, 4 mail, 5 qq, 6 mobile, 7 phone, 8 logo (Mine, CBSInfo), and again
			// 10 mail, 11 qq, 12 founding date (CompanyDetailCallback)
			return server.jsonRows("SELECT company_id, company_name, company_address, company_type, company_mail, company_qq, "
					+ "company_mobile, company_phone, company_logo, company_master, company_mail, company_qq, founding_time "
					+ "FROM company_info WHERE company_id = ?", args[0]);
		case "insertMsg":
			return insertMsg(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
		case "updateMsg":
			return String.valueOf(server.update("UPDATE msg_info SET is_read = ? WHERE msg_id = ?", args[1], args[0]));
		case "insertCommunicateMsg":
			return String.valueOf(server.update("INSERT INTO communicate_msg (user_send_id, user_type, user_receive_id, "
					+ "msg_content) VALUES (?, ?, ?, ?)", args[0], args[1], args[2], args[3]));
		case "updateCommunicateMsg":
			return String.valueOf(server.update("UPDATE communicate_msg SET is_read = ? WHERE msg_id = ?", args[1], args[0]));
		case "updateClientDetail":
			// the owner (args[1]) accepted: the company's (args[2]) record of the owner takes the status
			return String.valueOf(server.update("UPDATE client_detail SET status = ? WHERE user_id = ? AND company_id = ?",
					args[0], args[1], args[2]));
		case "updateGroupDetail":
			// the company (args[2]) accepted: the owner's (args[1]) record of the company takes the status
			return String.valueOf(server.update("UPDATE group_detail SET status = ? WHERE user_id = ? AND company_id = ?",
					args[0], args[1], args[2]));
		case "updateBid":
			// the owner (args[0]) accepted the company (args[1]): its bids waiting for that become active
			return String.valueOf(server.update("UPDATE bid_send SET bid_status = 2 WHERE user_id = ? AND company_id = ? "
					+ "AND bid_status = 1", args[0], args[1]));
		case "dropCompany":
			// the company (args[0]) refused the owner (args[1]): the owner's record of the company goes
			return String.valueOf(server.update("DELETE FROM group_detail WHERE company_id = ? AND user_id = ?", args[0], args[1]));
		case "getBidInf2":
			// the companies the owner may pick for a space (SureCorRelationActivity): its active bids (see StatusWeb)
			return server.xmlRows("SELECT b.bid_id AS send_id, b.user_id, b.company_id, c.company_name, b.house_id, b.send_type, "
					+ "b.bid_status, FORMATDATETIME(b.create_time, 'yyyy-MM-dd HH:mm:ss') AS create_time FROM bid_send b "
					+ "JOIN company_info c ON c.company_id = b.company_id WHERE b.house_id = ? AND b.bid_status = 2 "
					+ "ORDER BY b.bid_id", args[0]);
		case "getContractPic2":
			// the contract of an appointment: user_confirm (0 none, 1 waiting, 2 refused, 3 confirmed) and contract_pic
			return server.xmlRows("SELECT user_confirm, contract_pic FROM appointment WHERE appoint_id = ?", args[0]);
		case "updateUserLogo":
			return String.valueOf(server.update("UPDATE user_info SET user_logo = ? WHERE user_id = ?", args[1], args[0]));
		case "insertComplain":
			return insertComplain(args[0], args[1], args[2], args[3], args[4]);
		case "updateComplainPic":
			// side 1: the owner's photos, 2: the company's
			return String.valueOf(server.update("UPDATE feedback SET " + (args[2].equals("2") ? "company_pic" : "user_pic")
					+ " = ? WHERE feedback_id = ?", args[1], args[0]));
		case "updateComplainContent":
			// the company's appeal (side 2, its only caller): the compensation it accepts and its text
			return String.valueOf(server.update("UPDATE feedback SET company_deposit = ?, company_content = ? WHERE feedback_id = ?",
					args[1], args[2], args[0]));
		case "updateComplainStatus":
			// 2 appealed by the company, 5 revoked by the owner
			return String.valueOf(server.update("UPDATE feedback SET status = ? WHERE feedback_id = ?", args[1], args[0]));
		case "insertAppraise":
			// the stars come as "4.0": stored whole
			return String.valueOf(server.update("INSERT INTO appraise (user_id, company_id, appoint_id, appraise_level, "
					+ "appraise_content, appraise_type) VALUES (?, ?, ?, ?, ?, ?)", args[0], args[1], args[2],
					Math.round(Float.parseFloat(args[3])), args[4], args[5]));
		case "deleteAppraise":
			return String.valueOf(server.update("DELETE FROM appraise WHERE appraise_id = ?", args[0]));
		default:
			return null;
		}
	}

	/** A notification from a sender (type 1 owner, 2 company) to a receiver, about a space or "0"; "1" when stored. */
	String insertMsg(String sendId, String sendType, String receiveId, String title, String msgType, String content,
			String houseId) throws Exception {
		return String.valueOf(server.update("INSERT INTO msg_info (user_send_id, user_type, user_receive_id, msg_title, "
				+ "msg_type, msg_content, house_id) VALUES (?, ?, ?, ?, ?, ?, ?)", sendId, sendType, receiveId, title,
				msgType, content, houseId));
	}

	/** An owner may revoke this many complaints about one appointment; after that insertComplain answers "0". */
	static final int COMPLAINT_REVOKES = 3;

	/** An owner's complaint (reason, wanted compensation) about the company of an appointment: "1", or "0" when the owner
	 * has revoked too many there. */
	String insertComplain(String userId, String companyId, String appointId, String content, String deposit) throws Exception {
		if (Integer.parseInt(server.first("SELECT COUNT(*) FROM feedback WHERE user_id = ? AND company_id = ? AND appoint_id = ? "
				+ "AND status = 5", userId, companyId, appointId)) >= COMPLAINT_REVOKES) {
			return "0";
		}
		return String.valueOf(server.update("INSERT INTO feedback (user_id, company_id, appoint_id, feedback_content, user_deposit) "
				+ "VALUES (?, ?, ?, ?, ?)", userId, companyId, appointId, content, deposit));
	}
}
