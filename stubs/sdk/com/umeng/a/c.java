// Stand-in for the Umeng analytics SDK's short entry class: every call is handed to MobclickAgent.
package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class c {

	private c() {
	}

	public static void a(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void b(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void c(Context context) {
		MobclickAgent.onError(context);
	}

	public static void d(Context context) {
		MobclickAgent.updateOnlineConfig(context);
	}

	public static void a(Context context, String eventId, String label) {
		MobclickAgent.onEvent(context, eventId, label);
	}

	public static void a(Context context, String error) {
		MobclickAgent.reportError(context, error);
	}

	public static String b(Context context, String key) {
		return MobclickAgent.getConfigParams(context, key);
	}
}
