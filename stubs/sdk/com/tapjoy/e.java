// Stand-in for the Tapjoy offer-wall SDK: records calls in memory; no network. It answers unpaid
// (0 points) unless a test sets points with setPoints.
package com.tapjoy;

import android.content.Context;

public final class e {

	private static final e instance = new e();
	private static int points;

	/** What the last connect call handed over; null until then. */
	public static Context context;
	public static String appId;
	public static String secretKey;
	/** The notifier last registered with a(z); null until then. */
	public static z notifier;
	/** How often the offer wall was opened. */
	public static int offersShown;

	private e() {
	}

	/** Test hook: the point total the offer wall reports from now on. */
	public static void setPoints(int total) {
		points = total;
	}

	/** Connects to the offer wall. */
	public static void a(Context ctx, String id, String key) {
		context = ctx;
		appId = id;
		secretKey = key;
	}

	/** The shared instance. */
	public static e a() {
		return instance;
	}

	/** Opens the offer wall. */
	public void showOffers() {
		offersShown++;
	}

	/** Asks for the user's point total; the callback gets it at once. */
	public static void a(y callback) {
		callback.a(points);
	}

	public static void a(z callback) {
		notifier = callback;
	}
}
