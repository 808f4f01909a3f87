// Stand-in for the Umeng feedback SDK's entry class: records calls in memory; no screen, no network.
package com.umeng.fb;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class h {

	/** How replies are announced, as last set by a(Context, j); null until then. */
	public static j notification;
	/** Contexts the feedback screen was opened from, in order. */
	public static final List<Context> opened = Collections.synchronizedList(new ArrayList<Context>());

	private h() {
	}

	/**
	 * Sets how replies are announced and starts resending the conversations that failed before.
	 */
	public static void a(Context context, j type) {
		notification = type;
		new com.umeng.fb.c.d(context).start();
	}

	/** Opens the feedback screen: the stand-in records it. */
	public static void a(Context context) {
		opened.add(context);
	}
}
