// The replacement of the app's backend, written from the app's callers: the service StatusWeb (a space's status).
package server;

/**
 * A space's status (house_info.status), as HomeDetailNewActivity.statusText names them:
 * 1 未公开 (not public), 2 定向公开 (opened to chosen companies only), 3 公开 (open for bidding in the hall),
 * 4/5 等待确认合作 (the owner picked a company: 4 when picked from 2, 5 from 3; so status - 2 goes back),
 * 6 等待上传合同 (the company agreed), 7 等待确认合同, 8 施工中, 9 完工.
 * A company may be picked when it has an active bid on the space (bid_send, bid_status 2): its own bid (send_type 1)
 * or the owner's opening of the space to it (send_type 2). Picking makes the appointment row (forappinf.action reads
 * it) and a cooperation request (msg_info, msg_type 5) to the company; refusing or revoking removes the appointment.
 */
class StatusWeb implements ZxyjServer.Service {

	final ZxyjServer server;

	StatusWeb(ZxyjServer server) {
		this.server = server;
	}

	public String call(String method, String[] args, String acc) throws Exception {
		switch (method) {
		case "getHouseStatusByCom":
			return statusByCompany(args[0], args[1]);
		case "changeHouseStatus12_3":
			// the owner publishes: 1 or 2 → 3; "1" when done
			return String.valueOf(server.update("UPDATE house_info SET status = 3 WHERE house_id = ? AND status IN (1, 2)",
					args[0]));
		case "directionalOpen":
			return directionalOpen(args[0], args[1]);
		case "changeHouseStatus23_45":
			return pick(args[0], args[1]);
		case "changeHouseStatus45_6":
			return answer(args[0], true);
		case "changeHouseStatus45_23":
			return answer(args[0], false);
		case "changeHouseStatusTo23":
			return unpick(args[0]);
		case "changeHouseStatus6":
			return contractAppointment(args[0], args[1]);
		case "changeHouseStatus6_7":
			return submitContract(args[0], args[1], args[2]);
		case "changeHouseStatus7_8":
			// the owner confirms the contract: 7 → 8, work starts
			return confirmContract(args[0], 8, 3);
		case "changeHouseStatus7_6":
			// the owner refuses the contract: 7 → 6, the company uploads again
			return confirmContract(args[0], 6, 2);
		case "changeHouseStatus8_9":
			// the owner finishes the work: 8 → 9; "1" when done
			return String.valueOf(server.update("UPDATE house_info SET status = 9 WHERE house_id = ? AND status = 8", args[0]));
		default:
			return null;
		}
	}

	/**
	 * What a company (args: companyId, houseId) can do with a space. Open for bidding (3): "3" bid, when it is a friend of
	 * the owner (either side's friend record has status 2) and has no bid yet, "0" when it has one; not friends: "33" it
	 * asked the owner, "32" the owner asked it, "31" neither (add the owner, with a bid). Picked (4 and on): the status for
	 * the picked company. "0" otherwise.
	 */
	String statusByCompany(String companyId, String houseId) throws Exception {
		String status = server.first("SELECT status FROM house_info WHERE house_id = ?", houseId);
		if (status == null) {
			return "0";
		}
		if (Integer.parseInt(status) >= 4) {
			return picked(houseId, companyId) ? status : "0";
		}
		if (!status.equals("3")) {
			return "0";
		}
		String userId = server.first("SELECT user_id FROM house_info WHERE house_id = ?", houseId);
		String asked = HallWeb.status(server.first("SELECT MAX(status) FROM client_detail WHERE company_id = ? AND user_id = ?",
				companyId, userId));
		String askedBy = HallWeb.status(server.first("SELECT MAX(status) FROM group_detail WHERE company_id = ? AND user_id = ?",
				companyId, userId));
		if (asked.equals("2") || askedBy.equals("2")) {
			return hasBid(houseId, companyId) ? "0" : "3";
		}
		return asked.equals("1") ? "33" : askedBy.equals("1") ? "32" : "31";
	}

	/** Whether the company has a bid on the space (any send_type or bid_status). */
	boolean hasBid(String houseId, String companyId) throws Exception {
		return server.first("SELECT bid_id FROM bid_send WHERE house_id = ? AND company_id = ?", houseId, companyId) != null;
	}

	/** Whether the company is the one picked for the space (its appointment). */
	boolean picked(String houseId, String companyId) throws Exception {
		return server.first("SELECT appoint_id FROM appointment WHERE house_id = ? AND company_id = ?", houseId, companyId)
				!= null;
	}

	/** The owner opens a space (1, 2 or 3) to a company: an active bid of send_type 2, and 1 → 2; "-10" when the company
	 * has a bid on it already, "0" when the space is past picking. */
	String directionalOpen(String houseId, String companyId) throws Exception {
		String userId = server.first("SELECT user_id FROM house_info WHERE house_id = ? AND status IN (1, 2, 3)", houseId);
		if (userId == null) {
			return "0";
		}
		if (hasBid(houseId, companyId)) {
			return "-10";
		}
		server.update("INSERT INTO bid_send (house_id, company_id, user_id, send_type, bid_status) VALUES (?, ?, ?, 2, 2)",
				houseId, companyId, userId);
		server.update("UPDATE house_info SET status = 2 WHERE house_id = ? AND status = 1", houseId);
		return "1";
	}

	/** The owner picks a company for a space (2 → 4, 3 → 5): "-10" when it has no active bid on it, "0" when the space
	 * is not 2 or 3. */
	String pick(String houseId, String companyId) throws Exception {
		if (server.first("SELECT status FROM house_info WHERE house_id = ? AND status IN (2, 3)", houseId) == null) {
			return "0";
		}
		String userId = server.first("SELECT user_id FROM bid_send WHERE house_id = ? AND company_id = ? AND bid_status = 2",
				houseId, companyId);
		if (userId == null) {
			return "-10";
		}
		server.update("UPDATE house_info SET status = status + 2 WHERE house_id = ?", houseId);
		server.update("INSERT INTO appointment (house_id, user_id, company_id) VALUES (?, ?, ?)", houseId, userId, companyId);
		server.update("INSERT INTO msg_info (user_send_id, user_type, user_receive_id, msg_title, msg_type, msg_content, "
				+ "house_id) VALUES (?, 1, ?, '合作请求', 5, '', ?)", userId, companyId, houseId);
		return "1";
	}

	/**
	 * The company answers a cooperation request (its msg_id): agreed, the space goes 4/5 → 6; refused, it goes back
	 * (status - 2) and the appointment goes. The message is marked 2 agreed or 3 refused. "-11" when the message was
	 * answered already, "0" when the space no longer waits for this company (the owner revoked).
	 */
	String answer(String msgId, boolean agreed) throws Exception {
		String read = server.first("SELECT is_read FROM msg_info WHERE msg_id = ? AND msg_type = 5", msgId);
		if (read == null) {
			return "0";
		}
		if (!read.equals("1")) {
			return "-11";
		}
		String houseId = server.first("SELECT house_id FROM msg_info WHERE msg_id = ?", msgId);
		String companyId = server.first("SELECT user_receive_id FROM msg_info WHERE msg_id = ?", msgId);
		if (server.first("SELECT status FROM house_info WHERE house_id = ? AND status IN (4, 5)", houseId) == null
				|| !picked(houseId, companyId)) {
			return "0";
		}
		if (agreed) {
			server.update("UPDATE house_info SET status = 6 WHERE house_id = ?", houseId);
		} else {
			unpick(houseId);
		}
		server.update("UPDATE msg_info SET is_read = ? WHERE msg_id = ?", agreed ? 2 : 3, msgId);
		return "1";
	}

	/** The pick is undone (4 → 2, 5 → 3) and its appointment goes; "1" when done, "0" when the space is not 4 or 5. */
	String unpick(String houseId) throws Exception {
		if (server.update("UPDATE house_info SET status = status - 2 WHERE house_id = ? AND status IN (4, 5)", houseId) == 0) {
			return "0";
		}
		server.update("DELETE FROM appointment WHERE house_id = ?", houseId);
		return "1";
	}

	/**
	 * The company (args: houseId, companyId) is to upload the contract: the id of its appointment when the space waits for
	 * the contract (6) or for the owner's confirmation of it (7: uploaded again); "-10" when the company was not picked for
	 * the space, "-12" while the company's agreement is awaited (4, 5), "-13" when the contract is confirmed (8, 9).
	 */
	String contractAppointment(String houseId, String companyId) throws Exception {
		String appointId = server.first("SELECT appoint_id FROM appointment WHERE house_id = ? AND company_id = ?", houseId,
				companyId);
		if (appointId == null) {
			return "-10";
		}
		int status = Integer.parseInt(server.first("SELECT status FROM house_info WHERE house_id = ?", houseId));
		return status == 4 || status == 5 ? "-12" : status >= 8 ? "-13" : appointId;
	}

	/** The contract's pictures (",id1,id2") of the space's appointment, waiting for the owner (6 or 7 → 7); "1" when stored,
	 * "0" when the space does not wait for a contract. */
	String submitContract(String houseId, String appointId, String pictures) throws Exception {
		if (server.first("SELECT status FROM house_info WHERE house_id = ? AND status IN (6, 7)", houseId) == null
				|| server.update("UPDATE appointment SET contract_pic = ?, user_confirm = 1 WHERE appoint_id = ? AND house_id = ?",
						pictures, appointId, houseId) == 0) {
			return "0";
		}
		server.update("UPDATE house_info SET status = 7 WHERE house_id = ?", houseId);
		return "1";
	}

	/** The owner's answer to the contract of a space waiting for it (7): the space takes status, its appointment
	 * user_confirm; "1" when done, "0" when the space does not wait for it. */
	String confirmContract(String houseId, int status, int userConfirm) throws Exception {
		if (server.update("UPDATE house_info SET status = ? WHERE house_id = ? AND status = 7", status, houseId) == 0) {
			return "0";
		}
		server.update("UPDATE appointment SET user_confirm = ? WHERE house_id = ?", userConfirm, houseId);
		return "1";
	}
}
