// The replacement of the app's backend, written from the app's callers: the actions other than forother.action.
package server;

import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PlainActions {

	private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

	final ZxyjServer server;

	PlainActions(ZxyjServer server) {
		this.server = server;
	}

	/** The reply to /<name>.action, or null when there is no such action. */
	byte[] call(String name, Map<String, String> form, byte[] body) throws Exception {
		switch (name) {
		case "area":
			return area(form.getOrDefault("city", "")).getBytes(StandardCharsets.UTF_8);
		case "forappinf":
			return appointments(form).getBytes(StandardCharsets.UTF_8);
		case "forhouse2":
			return house(form).getBytes(StandardCharsets.UTF_8);
		case "forhouse":
			return houses(form).getBytes(StandardCharsets.UTF_8);
		case "fornewhouse":
			return newHouse(ZxyjServer.firstObject(form.getOrDefault("json", ""))).getBytes(StandardCharsets.UTF_8);
		case "forimage":
			return saveImage(body);
		case "housepic":
			return picture(form.getOrDefault("house_pic", ""));
		case "forcomplain1":
			return complaints(form).getBytes(StandardCharsets.UTF_8);
		case "forappraise":
			return appraisals(form).getBytes(StandardCharsets.UTF_8);
		default:
			return null;
		}
	}

	/** user_id=<DES>&acc=: the user's spaces, all their columns by name, oldest first. */
	String houses(Map<String, String> form) throws Exception {
		String userId = server.open(form.getOrDefault("acc", ""), form.getOrDefault("user_id", ""), "");
		return server.jsonObjects("SELECT * FROM house_info WHERE user_id = ? ORDER BY house_id", userId);
	}

	/** acc=<type><account>&json=[{…}] (plain JSON): a new space, not public yet (status 1); "1" when stored. */
	String newHouse(Map<String, String> h) throws Exception {
		return String.valueOf(server.update("INSERT INTO house_info (user_id, house_name, area_id, address_detail, house_squre, "
				+ "real_square, decorate_budget, decorate_type, decorate_style, room, hall, kitchen, bathroom, remark, "
				+ "company_type, cycle, house_community, house_type, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, 1)", h.get("user_id"), h.get("house_name"), h.get("area_id"), h.get("address_detail"),
				h.get("house_squre"), h.get("real_square"), h.get("decorate_budget"), h.get("decorate_type"),
				h.get("decorate_style"), h.get("room"), h.get("hall"), h.get("kitchen"), h.get("bathroom"), h.get("remark"),
				h.get("company_type"), h.get("cycle"), h.get("house_community"), h.get("house_type")));
	}

	/** A multipart upload of one file part: its bytes stored under its file name (replacing an earlier upload). */
	byte[] saveImage(byte[] body) throws Exception {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = text.substring(0, text.indexOf("\r\n"));
		int start = text.indexOf("\r\n\r\n") + 4;
		int end = text.lastIndexOf("\r\n" + boundary);
		Matcher m = FILE_NAME.matcher(text.substring(0, start));
		m.find();
		String fileName = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		server.update("MERGE INTO picture (file_name, pic_data) KEY (file_name) VALUES (?, ?)", fileName,
				Arrays.copyOfRange(body, start, end));
		return new byte[0];
	}

	/** house_pic=<picture id>: the stored picture's bytes; nothing when there is none. */
	byte[] picture(String picId) throws Exception {
		try (PreparedStatement ps = server.db.prepareStatement("SELECT pic_data FROM picture WHERE pic_id = ?")) {
			ps.setString(1, picId);
			try (ResultSet rs = ps.executeQuery()) {
				byte[] data = rs.next() ? rs.getBytes(1) : null;
				return data == null ? new byte[0] : data;
			}
		}
	}

	/** house_id=<DES>&acc=: the space, all its columns by name, in a one-element array. */
	String house(Map<String, String> form) throws Exception {
		String houseId = server.open(form.getOrDefault("acc", ""), form.getOrDefault("house_id", ""), "");
		return server.jsonObjects("SELECT * FROM house_info WHERE house_id = ?", houseId);
	}

	/** house_id=<DES>&company_id=<DES>&acc=: the appointments of the house (or, without one, of the company), newest first. */
	String appointments(Map<String, String> form) throws Exception {
		String acc = form.getOrDefault("acc", "");
		String houseId = server.open(acc, form.getOrDefault("house_id", ""), "");
		String column = houseId != null && !houseId.isEmpty() ? "house_id" : "company_id";
		String id = column.equals("house_id") ? houseId : server.open(acc, form.getOrDefault("company_id", ""), "");
		return server.jsonObjects("SELECT appoint_id, house_id, user_id, company_id FROM appointment WHERE " + column
				+ " = ? ORDER BY appoint_id DESC", id);
	}

	/** city=…&leavel=3: a JSON object whose keys are the city's districts, in order, each with its id; {} when unknown. */
	String area(String city) throws Exception {
		StringBuilder sb = new StringBuilder("{");
		try (PreparedStatement ps = server.db.prepareStatement(
				"SELECT area_name, area_id FROM area WHERE city_name = ? ORDER BY area_id")) {
			ps.setString(1, city);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					sb.append(sb.length() > 1 ? "," : "").append(ZxyjServer.quote(rs.getString(1))).append(':').append(rs.getInt(2));
				}
			}
		}
		return sb.append('}').toString();
	}

	/**
	 * user_id, company_id and appoint_id (each DES) and acc: the appointment's complaints not revoked (status 5), newest
	 * first, by column name, NULL as JSON null (the app tests "null"); exactly [] when there is none.
	 */
	String complaints(Map<String, String> form) throws Exception {
		String acc = form.getOrDefault("acc", "");
		return server.first("SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('feedback_id': feedback_id, 'status': status, "
				+ "'feedback_content': feedback_content, 'user_deposit': user_deposit, 'user_pic': user_pic, "
				+ "'company_content': company_content, 'company_deposit': company_deposit, 'company_pic': company_pic, "
				+ "'backstage_result': backstage_result) ORDER BY feedback_id DESC) AS VARCHAR), '[]') FROM feedback "
				+ "WHERE user_id = ? AND company_id = ? AND appoint_id = ? AND status <> 5",
				server.open(acc, form.getOrDefault("user_id", ""), ""), server.open(acc, form.getOrDefault("company_id", ""), ""),
				server.open(acc, form.getOrDefault("appoint_id", ""), ""));
	}

	/**
	 * app=<DES appointId>&acc=: the owner's appraisal (type 1) of the appointment as one JSON object, "0" when none.
	 * user_id, company_id and type (each DES) and acc: the appraisals of that type between them, newest first, an array.
	 */
	String appraisals(Map<String, String> form) throws Exception {
		String acc = form.getOrDefault("acc", "");
		String columns = "SELECT appraise_id, user_id, company_id, appoint_id, appraise_level, appraise_content, appraise_type "
				+ "FROM appraise WHERE ";
		if (form.containsKey("app")) {
			String rows = server.jsonObjects(columns + "appoint_id = ? AND appraise_type = 1 ORDER BY appraise_id DESC LIMIT 1",
					server.open(acc, form.get("app"), ""));
			return rows.equals("[]") ? "0" : rows.substring(1, rows.length() - 1);
		}
		return server.jsonObjects(columns + "user_id = ? AND company_id = ? AND appraise_type = ? ORDER BY appraise_id DESC",
				server.open(acc, form.getOrDefault("user_id", ""), ""), server.open(acc, form.getOrDefault("company_id", ""), ""),
				server.open(acc, form.getOrDefault("type", ""), ""));
	}
}
