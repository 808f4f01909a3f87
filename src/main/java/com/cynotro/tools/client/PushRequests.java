/*
 * Builds push-server requests from DeviceInfo and splits download URLs for DownloadService.
 * postPushMessage gathers package, version, app key, model, device-id JSON and language into one
 * JSON object. It sends that object as the single form field param through HttpUtils.post and
 * returns that call's result. splitUrlIntoBundle turns a URL into Bundle entries for the address,
 * the file suffix and the HEAD query parts.
 */
package com.cynotro.tools.client;

import android.content.Context;
import android.os.Bundle;

import com.cynotro.tools.client.util.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushRequests {
	private static String pushUrl = "http://push.example:9080/operate/push";

	public static String postPushMessage(final Context context, final String requestType) {
		DeviceInfo info = DeviceInfo.getInstance(context);
		if (info != null) {
			JSONObject params = new JSONObject();
			try {
				params.put("type", requestType);
				params.put("package", info.getPackageName());
				params.put("version", info.getVersionCode());
				params.put("channel", info.getAppKey());
				// phone model
				params.put("phoneType",
						info.getModel());
				// Each getDeviceIdJson call builds a fresh string from the cached identifiers.
				if (info.getDeviceIdJson() != null) {
					params.put("clientId", info.getDeviceIdJson());
				} else {
					params.put("clientId", "");
				}
				// system language
				params.put("lang", info.getLanguage());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Map postParams = new HashMap();
			postParams.put("param", params.toString());

			try {
				Logger.logWithTag(":param", pushUrl + " " + params.toString());
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// The two 5000 values are handed straight to HttpUtils.post.
			return com.cynotro.tools.client.util.HttpUtils.post(pushUrl, postParams, 5000, 5000);
		}
		return null;
	}

	/**
	 * Query parts containing HEAD go to requestProperties joined by &, the rest stay on url, and
	 * the text after the last dot before the query becomes fileSuffix and is cut from url; e.g.
	 * a/b.apk?x=1&HEAD=y gives url a/b?x=1, fileSuffix apk, requestProperties HEAD=y.
	 */
	public static void splitUrlIntoBundle(Bundle bundle, String urlWithQuery) {
		StringBuilder builder = new StringBuilder();
		StringBuilder extraBuilder = new StringBuilder();
		String[] urlWithQueryParts = urlWithQuery.split("\\?");
		// Needs exactly one ?; with none or several, the whole string becomes url and
		// requestProperties stays empty.
		if (urlWithQueryParts.length == 2) {
			if (urlWithQueryParts[0].contains(".")) {
				builder.append(urlWithQueryParts[0].substring(0, urlWithQueryParts[0].lastIndexOf(".")));
				bundle.putString("fileSuffix", urlWithQueryParts[0].substring(
						urlWithQueryParts[0].lastIndexOf(".") + 1, urlWithQueryParts[0].length()));
			} else {
				builder.append(urlWithQueryParts[0]);
			}
			String[] queries = urlWithQueryParts[1].split("&");
			for (String query : queries) {
				if (query.contains("HEAD")) {
					extraBuilder.append(query).append("&");
				} else {
					if (builder.indexOf("?") == -1) {
						builder.append("?");
					}
					builder.append(query).append("&");
				}
			}
			// Removes only the last &, the one appended after the final kept query.
			if (builder.indexOf("&") != -1) {
				builder.deleteCharAt(builder.lastIndexOf("&"));
			}
			if (extraBuilder.indexOf("&") != -1) {
				extraBuilder.deleteCharAt(extraBuilder.lastIndexOf("&"));
			}
		} else {
			builder.append(urlWithQuery);
			// With no dot, lastIndexOf gives -1 and fileSuffix becomes the whole string.
			bundle.putString("fileSuffix", urlWithQuery.substring(urlWithQuery.lastIndexOf(".") + 1, urlWithQuery
					.length()));
		}
		bundle.putString("url", builder.toString());
		bundle.putString("requestProperties", extraBuilder.toString());
	}
}
