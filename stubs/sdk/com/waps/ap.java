// Stand-in for the Waps offers SDK: records calls in memory; no network. It has no offers and
// answers unpaid (0 points) unless a test sets them with setOffers / setPoints.
package com.waps;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ap {

	private static final ap instance = new ap();
	private static List offers;
	private static int points;

	/** The context of the last a(Context) call; null until then. */
	public static Context context;
	/** Counts handed to a(int, ag) (offers shown), in order. */
	public static final List<Integer> shown = Collections.synchronizedList(new ArrayList<Integer>());
	/** Ids of the offers downloaded, in order. */
	public static final List<String> downloads = Collections.synchronizedList(new ArrayList<String>());

	private ap() {
	}

	/** Test hook: the offers list d() hands back (elements are aq); null means none. */
	public static void setOffers(List list) {
		offers = list;
	}

	/** Test hook: the point total a(ag) reports. */
	public static void setPoints(int total) {
		points = total;
	}

	/** Connects with the context and gives the shared instance. */
	public static ap a(Context ctx) {
		context = ctx;
		return instance;
	}

	/** Asks for the user's point total; the callback gets it at once. */
	public static void a(ag callback) {
		callback.a(points);
	}

	/** Shows offers for the count; the callback is told when they show. */
	public void a(int count, ag callback) {
		shown.add(Integer.valueOf(count));
		callback.a(count);
	}

	/** The offers list. */
	public List d() {
		return offers;
	}

	/** Downloads the offer with the id. */
	public void a(String id) {
		downloads.add(id);
	}
}
