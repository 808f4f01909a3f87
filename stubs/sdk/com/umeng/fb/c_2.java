// Stand-in for the Umeng feedback SDK: one reply of a conversation, read from its stored JSON.
package com.umeng.fb;

import org.json.JSONObject;

public final class c_2 {

	/** Delivery state from the "state" value; null when it names none. */
	public final l d;
	/** The stored JSON of the reply. */
	public final JSONObject e_2;

	public c_2(JSONObject json) {
		e_2 = json;
		d = l.a(json.optString("state", null));
	}
}
