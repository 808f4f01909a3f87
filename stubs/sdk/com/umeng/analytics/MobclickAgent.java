// Stand-in for the Umeng analytics SDK: records calls in memory; no network.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {

	/** Events in call order: {event id, label}. */
	public static final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());
	/** Error reports in call order (the reported text). */
	public static final List<String> errors = Collections.synchronizedList(new ArrayList<String>());
	/** Other calls in order, as "method:context class name" (onResume, onPause, onError, updateOnlineConfig). */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	/** Online config values; a test puts what the "server" would hand out (none by default). */
	public static final Map<String, String> configParams = Collections.synchronizedMap(new HashMap<String, String>());

	private MobclickAgent() {
	}

	private static void record(String method, Context context) {
		calls.add(method + ":" + context.getClass().getName());
	}

	public static void onResume(Context context) {
		record("onResume", context);
	}

	public static void onPause(Context context) {
		record("onPause", context);
	}

	public static void onEvent(Context context, String eventId, String label) {
		// The context is ignored and only the id and label are kept in memory; Umeng's agent uses
		// the context to store the event and send it.
		events.add(new String[] { eventId, label });
	}

	public static void reportError(Context context, String error) {
		errors.add(error);
	}

	public static void onError(Context context) {
		record("onError", context);
	}

	public static void updateOnlineConfig(Context context) {
		record("updateOnlineConfig", context);
	}

	public static String getConfigParams(Context context, String key) {
		return configParams.get(key);
	}
}
