// Stand-in for the Umeng feedback SDK's reply upload task: records the submission in memory and
// answers with a server reply built from it; no network.
package com.umeng.fb.c;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class b_2 implements Callable<e> {

	/** Replies submitted so far, as they were sent. */
	public static final List<JSONObject> submitted = Collections.synchronizedList(new ArrayList<JSONObject>());

	private final JSONObject a;

	public b_2(JSONObject reply, Context context) {
		a = reply;
	}

	/** Sends the reply; the answer echoes what was sent. */
	public final e call() throws Exception {
		JSONObject sent = new JSONObject(a.toString());
		submitted.add(sent);
		return new e(new JSONObject(sent.toString()));
	}
}
