// The replacement of the app's backend, written from the app's callers: the service StatusWeb (a space's status).
package server;

class StatusWeb implements ZxyjServer.Service {

	final ZxyjServer server;

	StatusWeb(ZxyjServer server) {
		this.server = server;
	}

	public String call(String method, String[] args, String acc) throws Exception {
		switch (method) {
		default:
			return null;
		}
	}
}
