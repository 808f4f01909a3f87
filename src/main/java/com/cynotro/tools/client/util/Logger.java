/*
 * Writes info-level Android log lines under tags starting with XM, but only while the private
 * enabled flag is true; it starts false.
 */
package com.cynotro.tools.client.util;

import android.util.Log;

public final class Logger {

	private static boolean enabled = false;

	private static String logTag = null;

	/**
	 * @param info
	 *            要打印出来的日志信息
	 */
	public static void log(String info) {
		if (enabled) {
			Log.i("XM", info);
		}
	}

	public static void logWithTag(String add, String info) {
		if (enabled) {
			Log.i("XM"+add, info);
		}
	}
}
