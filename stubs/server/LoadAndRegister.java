// The replacement of the app's backend, written from the app's callers: the service LoadAndRegister (login, registration).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class LoadAndRegister implements ZxyjServer.Service {

	final ZxyjServer server;

	LoadAndRegister(ZxyjServer server) {
		this.server = server;
	}

	public String call(String method, String[] args, String acc) throws Exception {
		switch (method) {
		case "check":
			return check(args[0], args[1], args[2]);
		case "checkaccount":
			return checkAccount(args[0], args[1]);
		case "checkaccount_mail":
			return checkAccountMail(args[0], args[1], args[2]);
		case "send_psw":
			return sendPassword(args[0], args[1]);
		case "new_zxz":
			return newUser(ZxyjServer.firstObject(args[0]));
		case "new_cbs_2":
			return newCompany(ZxyjServer.firstObject(args[0]));
		case "forGroup":
			return forGroup(args[0]);
		case "checkhousename":
			return houseIdByName(args[0], args[1]);
		case "update_house_pic":
			return String.valueOf(server.update("UPDATE house_info SET house_picture = ? WHERE house_id = ?", args[0], args[1]));
		case "get_company_deposit":
			return server.first("SELECT deposit_flag FROM company_info WHERE company_id = ?", args[0]);
		case "get_msg5":
			return messages("m.user_type = ? AND m.msg_type IN (1, 2, 14)", args[0], args[2], args[3], args[1]);
		case "get_msg2":
			return messages("m.user_type = ? AND m.msg_type = 5", args[0], args[2], args[3], args[1]);
		case "get_msg6":
			return messages("m.user_type <> ? AND (m.user_type = ? OR m.msg_type = ?)", args[0], args[3], args[4],
					acc.substring(0, 1), args[1], args[2]);
		case "update_user_inf":
			return updateUserInf(ZxyjServer.firstObject(args[0]));
		case "update_com_inf":
			return updateComInf(ZxyjServer.firstObject(args[0]));
		case "changepsw":
			return changePassword(args[0], args[1], args[2], args[3]);
		case "new_company_check":
			return String.valueOf(server.update("INSERT INTO company_check (company_id) VALUES (?)",
					ZxyjServer.firstObject(args[0]).get("company_id")));
		case "select_checkid":
			return server.first("SELECT MAX(check_id) FROM company_check WHERE company_id = ?", args[0]);
		case "update_company_check_pic":
			return String.valueOf(server.update("UPDATE company_check SET check_pic = ? WHERE check_id = ?", args[0], args[1]));
		case "update_company_status":
			return String.valueOf(server.update("UPDATE company_info SET company_status = ? WHERE company_id = ?", args[1], args[0]));
		default:
			return null;
		}
	}

	/** The stored password of an account of type 1 (home owner) or 2 (company), or null. */
	String password(String type, String account) throws Exception {
		if (type.equals("1")) {
			return server.first("SELECT user_passwd FROM user_info WHERE user_account = ?", account);
		}
		if (type.equals("2")) {
			return server.first("SELECT company_passwd FROM company_info WHERE company_account = ?", account);
		}
		return null;
	}

	/** 0 no account, 1 wrong password, 2 ok. */
	String check(String type, String account, String pwd) throws Exception {
		String password = password(type, account);
		if (password == null) {
			return "0";
		}
		return password.equals(pwd) ? "2" : "1";
	}

	/** "true" when the account of that type exists. */
	String checkAccount(String type, String account) throws Exception {
		return String.valueOf(password(type, account) != null);
	}

	/** "true" when the account of that type has that mail. */
	String checkAccountMail(String type, String account, String mail) throws Exception {
		String found = null;
		if (type.equals("1")) {
			found = server.first("SELECT user_id FROM user_info WHERE user_account = ? AND user_mail = ?", account, mail);
		} else if (type.equals("2")) {
			found = server.first("SELECT company_id FROM company_info WHERE company_account = ? AND company_mail = ?", account, mail);
		}
		return String.valueOf(found != null);
	}

	/** No mail can go out here: logs what would be sent. The caller passes the account where the builder names a mail. */
	String sendPassword(String type, String accountOrMail) throws Exception {
		String mail = null;
		if (type.equals("1")) {
			mail = server.first("SELECT user_mail FROM user_info WHERE user_account = ? OR user_mail = ?", accountOrMail, accountOrMail);
		} else if (type.equals("2")) {
			mail = server.first("SELECT company_mail FROM company_info WHERE company_account = ? OR company_mail = ?", accountOrMail, accountOrMail);
		}
		if (mail == null) {
			ZxyjServer.log("send_psw: no account " + accountOrMail + " of type " + type);
			return "0";
		}
		ZxyjServer.log("send_psw: would mail the password of " + accountOrMail + " (type " + type + ") to " + mail);
		return "1";
	}

	/** [{"user_account","user_passwd","user_mail","user_name","user_birth","user_qq","user_mobile"}] */
	String newUser(Map<String, String> u) throws Exception {
		return String.valueOf(server.update("INSERT INTO user_info (user_account, user_passwd, user_mail, user_name, user_birth, "
				+ "user_qq, user_mobile) VALUES (?, ?, ?, ?, ?, ?, ?)", u.get("user_account"), u.get("user_passwd"),
				u.get("user_mail"), u.get("user_name"), u.get("user_birth"), u.get("user_qq"), u.get("user_mobile")));
	}

	/** [{"company_account","company_passwd","company_mail","company_name","company_master","company_address", …}] */
	String newCompany(Map<String, String> c) throws Exception {
		return String.valueOf(server.update("INSERT INTO company_info (company_account, company_passwd, company_mail, "
				+ "company_name, company_master, company_address, founding_time, company_type, area_id, company_qq, "
				+ "company_mobile, company_phone, company_range) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				c.get("company_account"), c.get("company_passwd"), c.get("company_mail"), c.get("company_name"),
				c.get("company_master"), c.get("company_address"), c.get("founding_time"), c.get("company_type"),
				c.get("area_id"), c.get("company_qq"), c.get("company_mobile"), c.get("company_phone"),
				c.get("company_range")));
	}

	/** A default friend group for the new account (the call names no type: every account of that name without one). */
	String forGroup(String account) throws Exception {
		int added = server.update("INSERT INTO user_group (user_id, group_name) SELECT user_id, '我的好友' FROM user_info u "
				+ "WHERE user_account = ? AND user_account <> ? AND NOT EXISTS "
				+ "(SELECT 1 FROM user_group g WHERE g.user_id = u.user_id)", account, ZxyjServer.ANONYMOUS);
		added += server.update("INSERT INTO client_group (company_id, client_alias) SELECT company_id, '我的客户' "
				+ "FROM company_info c WHERE company_account = ? AND NOT EXISTS "
				+ "(SELECT 1 FROM client_group g WHERE g.company_id = c.company_id)", account);
		return added > 0 ? "1" : "0";
	}

	/** The id of the owner's space of that name, "0" when the name is free. */
	String houseIdByName(String userId, String houseName) throws Exception {
		String id = server.first("SELECT house_id FROM house_info WHERE user_id = ? AND house_name = ?", userId, houseName);
		return id == null ? "0" : id;
	}

	/**
	 * A page of the notifications to a receiver that match where (with its values), newest first, with the sender's
	 * name (user_name, an owner's or a company's) and the space they are about. Tabs: get_msg5 friends (sender type given),
	 * get_msg2 cooperation, get_msg6 system (from the system, type 3, or notices of msg_type 10; the acc gives the
	 * receiver's type).
	 */
	String messages(String where, String receiverId, String offset, String size, Object... values) throws Exception {
		List<Object> params = new ArrayList<Object>();
		params.add(receiverId);
		params.addAll(Arrays.asList(values));
		params.add(size);
		params.add(offset);
		return server.xmlRows("SELECT m.msg_id, m.user_send_id, m.user_receive_id, m.user_type, m.is_read, m.msg_title, "
				+ "m.msg_type, m.msg_content, FORMATDATETIME(m.create_time, 'yyyy-MM-dd HH:mm:ss') AS create_time, "
				+ "CASE m.user_type WHEN 2 THEN c.company_name ELSE u.user_name END AS user_name, m.house_id, h.house_name, "
				+ "h.address_detail FROM msg_info m LEFT JOIN company_info c ON m.user_type = 2 AND c.company_id = m.user_send_id "
				+ "LEFT JOIN user_info u ON m.user_type = 1 AND u.user_id = m.user_send_id "
				+ "LEFT JOIN house_info h ON h.house_id = m.house_id "
				+ "WHERE m.user_receive_id = ? AND " + where + " ORDER BY m.msg_id DESC LIMIT ? OFFSET ?", params.toArray());
	}

	/** [{"user_mobile","user_mail","user_qq","user_id"}] from ZXZInfo: "1" when the owner is updated. */
	String updateUserInf(Map<String, String> u) throws Exception {
		return String.valueOf(server.update("UPDATE user_info SET user_mobile = ?, user_mail = ?, user_qq = ? WHERE user_id = ?",
				u.get("user_mobile"), u.get("user_mail"), u.get("user_qq"), u.get("user_id")));
	}

	/** [{"company_mobile","company_qq","company_phone","company_mail","company_address","company_id","company_logo"}]
	 * from CBSInfo and Mine (a new logo): "1" when the company is updated. */
	String updateComInf(Map<String, String> c) throws Exception {
		return String.valueOf(server.update("UPDATE company_info SET company_mobile = ?, company_qq = ?, company_phone = ?, "
				+ "company_mail = ?, company_address = ?, company_logo = ? WHERE company_id = ?", c.get("company_mobile"),
				c.get("company_qq"), c.get("company_phone"), c.get("company_mail"), c.get("company_address"),
				c.get("company_logo"), c.get("company_id")));
	}

	/** The account (type 1 owner, 2 company) takes the new password if the old one is right: "1", else "0". */
	String changePassword(String id, String type, String oldPassword, String newPassword) throws Exception {
		String table = type.equals("1") ? "user" : "company";
		return String.valueOf(server.update("UPDATE " + table + "_info SET " + table + "_passwd = ? WHERE " + table + "_id = ? AND "
				+ table + "_passwd = ?", newPassword, id, oldPassword));
	}
}
