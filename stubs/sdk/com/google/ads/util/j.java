// Stand-in for the Google ads SDK's logger: logs and keeps the messages in memory.
package com.google.ads.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class j {

	/** Messages logged, in order. */
	public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	private j() {
	}

	public static void a(String message) {
		messages.add(message);
		Log.d("Ads", message);
	}
}
