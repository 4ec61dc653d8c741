package com.dorvoria.zxyj.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The app's HTTP calls. The system property zxyj.server (default http://127.0.0.1:8080) takes the place of the
 * scheme, host and port of every URL; the path stays. The app calls these on the UI thread, so each request runs on
 * a worker thread and the caller waits for it.
 */
public class HttpUtils {

	private static final String BOUNDARY = "----zxyjBoundary";

	static String serverUrl(String url) {
		return url.replaceFirst("^[a-zA-Z]+://[^/]+", System.getProperty("zxyj.server", "http://127.0.0.1:8080"));
	}

	private static <T> T onWorker(Callable<T> call, T failure) {
		FutureTask<T> task = new FutureTask<T>(call);
		new Thread(task).start();
		try {
			T result = task.get();
			return result == null ? failure : result;
		} catch (Exception e) {
			e.printStackTrace();
			return failure;
		}
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		return conn;
	}

	private static byte[] post(String url, String params) throws Exception {
		HttpURLConnection conn = open(url);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(params.getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	private static byte[] read(HttpURLConnection conn) throws Exception {
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		conn.disconnect();
		return bytes.toByteArray();
	}

	/** Posts params exactly as given; the reply text, or "" on failure. */
	public static String httpPost(final String url, final String params) {
		return onWorker(new Callable<String>() {
			public String call() throws Exception {
				return new String(post(url, params), "UTF-8");
			}
		}, "");
	}

	public static String httpGet(final String url, final String params) {
		return onWorker(new Callable<String>() {
			public String call() throws Exception {
				return new String(read(open(url + "?" + params)), "UTF-8");
			}
		}, "");
	}

	/** The picture the server answers for params, or null. */
	public static Bitmap downloadBitmap(final String url, final String params) {
		return onWorker(new Callable<Bitmap>() {
			public Bitmap call() throws Exception {
				byte[] data = post(url, params);
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}, null);
	}

	/** Sends the bitmap as one multipart file part named fileName; the HTTP status, or 0 on failure. */
	public static int uploadFile(final String url, final Bitmap bitmap, final String fileName) {
		return onWorker(new Callable<Integer>() {
			public Integer call() throws Exception {
				ByteArrayOutputStream image = new ByteArrayOutputStream();
				bitmap.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG
						: Bitmap.CompressFormat.JPEG, 90, image);
				HttpURLConnection conn = open(url);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				OutputStream out = conn.getOutputStream();
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
						+ fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				image.writeTo(out);
				out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
				out.close();
				int status = conn.getResponseCode();
				conn.disconnect();
				return status;
			}
		}, 0);
	}
}
