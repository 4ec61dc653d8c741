// The replacement of the app's backend, written from the app's callers: the service ImageWeb (pictures by name).
package server;

class ImageWeb implements ZxyjServer.Service {

	final ZxyjServer server;

	ImageWeb(ZxyjServer server) {
		this.server = server;
	}

	public String call(String method, String[] args, String acc) throws Exception {
		switch (method) {
		case "new_pic":
			return newPic(args[0], args[1], args[2]);
		case "get_picid":
			return picId(args[0]);
		default:
			return null;
		}
	}

	/** Names the upload <type><name>.<ext> (or a picture still to come under that file name); "1". */
	String newPic(String name, String ext, String type) throws Exception {
		server.update("MERGE INTO picture (file_name, pic_name, pic_ext, pic_type) KEY (file_name) VALUES (?, ?, ?, ?)",
				type + name + "." + ext, name, ext, Integer.parseInt(type));
		return "1";
	}

	/** The id of the picture of that name (the newest), "0" when none. */
	String picId(String name) throws Exception {
		String id = server.first("SELECT pic_id FROM picture WHERE pic_name = ? ORDER BY pic_id DESC", name);
		return id == null ? "0" : id;
	}
}
