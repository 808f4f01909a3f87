/*
 * Blocking HTTP helpers on HttpURLConnection that return the whole response body as a UTF-8
 * string. All four public methods go through send, which sends a POST when a parameter map is
 * given and a GET otherwise. They differ only in how a failure comes back: as null or as the
 * literal "failed". A failure is any exception (bad URL, timeout, I/O) or any status other than
 * 200. Each call opens and disconnects its own connection and blocks the caller until it finishes
 * or times out.
 */
package com.cynotro.tools.client.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public final class HttpUtils {

	/** POSTs params form-encoded (UTF-8); returns the body, or "failed" on an error or a non-200 reply. */
	public static String post(String url, Map params, int connectTimeout, int readTimeout) {
		String result = send(url, params, connectTimeout, readTimeout);
		return result == null ? "failed" : result;
	}

	/** The same POST, but returns null on an error or a non-200 reply. */
	public static String request(String url, Map params, int connectTimeout, int readTimeout) {
		return send(url, params, connectTimeout, readTimeout);
	}

	/** GETs url; returns the body, or null on an error or a non-200 reply. */
	public static String get(String url, int connectTimeout, int readTimeout) {
		return send(url, null, connectTimeout, readTimeout);
	}

	/** The same GET, but returns "failed" on an error or a non-200 reply. */
	public static String fetch(String url, int connectTimeout, int readTimeout) {
		String result = send(url, null, connectTimeout, readTimeout);
		return result == null ? "failed" : result;
	}

	// POST when params is given, else GET; the body as UTF-8 text, or null.
	private static String send(String url, Map params, int connectTimeout, int readTimeout) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			// Body example: {q=a b, n=1} becomes q=a+b&n=1, in the map's own iteration order; keys
			// and values pass through String.valueOf, so a null value is sent as the text null.
			if (params != null) {
				StringBuilder body = new StringBuilder();
				for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
				conn.setRequestMethod("POST");
				// doOutput must be set before getOutputStream, which otherwise refuses to open the
				// request body.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			// For a GET, this call is what sends the request. Any status other than 200 yields
			// null, even 201 or 204.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			in.close();
			// The body is decoded as UTF-8, whatever charset the server declares.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
