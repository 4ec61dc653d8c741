// The replacement of the app's backend, written from the app's callers: the service HallWeb (the hall of spaces and companies).
package server;

import java.util.Map;

class HallWeb implements ZxyjServer.Service {

	final ZxyjServer server;

	HallWeb(ZxyjServer server) {
		this.server = server;
	}

	public String call(String method, String[] args, String acc) throws Exception {
		switch (method) {
		case "getidbyname":
			return idByName(args[0]);
		case "getHouseNumByAreaName":
			return server.first("SELECT COUNT(*) FROM house_info WHERE " + HOUSE_WHERE, args[0], args[0], args[2], args[2], 0, 0, 0, 0);
		case "get_housenum_by_areaname":
			return server.first("SELECT COUNT(*) FROM house_info WHERE " + HOUSE_WHERE, args[0], args[0], args[1], args[1],
					args[2], args[2], args[3], args[3]);
		case "get_house_by_areaname":
			return houses(args[0], args[3], args[4], args[5], args[1], args[2]);
		case "get_comnum_by_areaname":
			return server.first("SELECT COUNT(*) FROM company_info WHERE " + COMPANY_WHERE, args[0], args[0], args[2], args[2]);
		case "get_com_by_areaname2":
			return companies(args[0], Integer.parseInt(args[2]), args[3], Integer.parseInt(args[4]), args[5], args[6]);
		case "check_company_detail":
			return status(server.first("SELECT MAX(status) FROM group_detail WHERE company_id = ? AND user_id = ?", args[0], args[1]));
		case "check_client_detail":
			return status(server.first("SELECT MAX(status) FROM client_detail WHERE company_id = ? AND user_id = ?", args[0], args[1]));
		case "count_of_company_detail":
			return String.valueOf(DAILY_FRIEND_ADDS - Integer.parseInt(server.first(
					"SELECT COUNT(*) FROM group_detail WHERE user_id = ? AND create_time >= CURRENT_DATE", args[0])));
		case "count_of_client_detail":
			return String.valueOf(DAILY_FRIEND_ADDS - Integer.parseInt(server.first(
					"SELECT COUNT(*) FROM client_detail WHERE company_id = ? AND create_time >= CURRENT_DATE", args[0])));
		case "new_com_detail":
			return newComDetail(ZxyjServer.firstObject(args[0]));
		case "new_client_detail":
			return newClientDetail(ZxyjServer.firstObject(args[0]));
		case "check_bid_send":
			return String.valueOf(server.first("SELECT bid_id FROM bid_send WHERE house_id = ? AND company_id = ?", args[0], args[1]) != null);
		case "new_bid_send":
			return newBidSend(ZxyjServer.firstObject(args[0]));
		default:
			return null;
		}
	}

	/**
	 * Spaces published for bidding (status 3) in a city or a district, of one decorate_type (0 = all), wanting one kind of
	 * company (0 = all; 1 装修公司, 2 装修队, 3 个人: the hundreds, tens, units digit of company_type) and of one
	 * house_type (0 = all).
	 */
	static final String HOUSE_WHERE = "status = 3 AND area_id IN (SELECT area_id FROM area WHERE city_name = ? OR area_name = ?) "
			+ "AND (? = 0 OR decorate_type = ?) AND (? = 0 OR SUBSTRING(LPAD(company_type, 3, '0'), ?, 1) = '1') "
			+ "AND (? = 0 OR house_type = ?)";

	/** A page of spaces, newest first, "0" for no picture. */
	String houses(String area, String decorateType, String companyType, String houseType, String offset, String limit)
			throws Exception {
		return server.xmlRows("SELECT house_id, house_name, COALESCE(NULLIF(house_picture, ''), '0') AS house_picture, user_id, "
				+ "house_squre, decorate_type, decorate_style, company_type, room, hall, kitchen, bathroom, decorate_budget, "
				+ "address_detail, remark FROM house_info WHERE " + HOUSE_WHERE + " ORDER BY house_id DESC LIMIT ? OFFSET ?",
				area, area, decorateType, decorateType, companyType, companyType, houseType, houseType, limit, offset);
	}

	/** Friends a side may add (ask or accept) in one day: count_of_company_detail / count_of_client_detail answer what is left. */
	static final int DAILY_FRIEND_ADDS = 10;

	/** Companies of a city (company_address) or of a district (area_id), of one company_type (0 = all). */
	static final String COMPANY_WHERE = "(company_address = ? OR area_id IN (SELECT area_id FROM area WHERE area_name = ?)) "
			+ "AND (? = 0 OR company_type = ?)";

	/** The orders of the list's sort 1 全部 (oldest first), 2 按完工数 (finished spaces), 3 按评价 (owners' mean stars). */
	static final String[] COMPANY_ORDER = { "", "(SELECT COUNT(*) FROM appointment a JOIN house_info h ON h.house_id = a.house_id "
			+ "WHERE a.company_id = c.company_id AND h.status = 9) DESC, ", "(SELECT AVG(p.appraise_level) FROM appraise p "
			+ "WHERE p.company_id = c.company_id AND p.appraise_type = 1) DESC NULLS LAST, " };

	/** A page of companies; range 1 = all, else a prime that divides company_range. complain_count: complaints not revoked. */
	String companies(String area, int range, String type, int sort, String offset, String limit) throws Exception {
		return server.xmlRows("SELECT company_id, company_name, company_logo, deposit_flag, company_type, company_address, "
				+ "company_mobile, company_phone, founding_time, company_mail, company_qq, (SELECT COUNT(*) FROM feedback f "
				+ "WHERE f.company_id = c.company_id AND f.status <> 5) AS complain_count FROM company_info c WHERE "
				+ COMPANY_WHERE + " AND MOD(company_range, ?) = 0 ORDER BY " + COMPANY_ORDER[sort - 1] + "company_id LIMIT ? OFFSET ?",
				area, area, type, type, range, limit, offset);
	}

	/** A friend record's status ("1" asked, "2" friends), "0" when there is none. */
	static String status(String status) {
		return status == null ? "0" : status;
	}

	/** [{"status","group_id","company_id","user_id","company_name"}]: the home owner's record of a company. */
	String newComDetail(Map<String, String> d) throws Exception {
		return String.valueOf(server.update("INSERT INTO group_detail (status, group_id, company_id, user_id, company_name) "
				+ "VALUES (?, ?, ?, ?, ?)", d.get("status"), d.get("group_id"), d.get("company_id"), d.get("user_id"),
				d.get("company_name")));
	}

	/** [{"status","client_group_id","company_id","user_id","user_name"}]: the company's record of a home owner. */
	String newClientDetail(Map<String, String> d) throws Exception {
		return String.valueOf(server.update("INSERT INTO client_detail (status, client_group_id, company_id, user_id, user_name) "
				+ "VALUES (?, ?, ?, ?, ?)", d.get("status"), d.get("client_group_id"), d.get("company_id"), d.get("user_id"),
				d.get("user_name")));
	}

	/** [{"company_id","user_id","house_id","send_type","bid_status"}]; the owner's opening (send_type 2) makes a space
	 * not public yet 定向公开 (1 → 2), as StatusWeb.directionalOpen does. */
	String newBidSend(Map<String, String> b) throws Exception {
		if ("2".equals(b.get("send_type"))) {
			server.update("UPDATE house_info SET status = 2 WHERE house_id = ? AND status = 1", b.get("house_id"));
		}
		return String.valueOf(server.update("INSERT INTO bid_send (company_id, user_id, house_id, send_type, bid_status) "
				+ "VALUES (?, ?, ?, ?, ?)", b.get("company_id"), b.get("user_id"), b.get("house_id"), b.get("send_type"),
				b.get("bid_status")));
	}

	/** A district's id by its name alone (the first one when two cities share the name); 0 when none. */
	String idByName(String areaName) throws Exception {
		String id = server.first("SELECT area_id FROM area WHERE area_name = ? ORDER BY area_id", areaName);
		return id == null ? "0" : id;
	}
}
