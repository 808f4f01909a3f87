// Stand-in for the Umeng feedback SDK: a conversation, read from the JSON array of its replies as
// stored in the "feedback" preferences under its id (each reply names that id in "conversation_id").
package com.umeng.fb;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

	public final i a;
	/** Conversation id: the preferences key of the stored array. */
	public final String b;
	public final List<c_2> e = new ArrayList<c_2>();

	public a_2(JSONArray replies) throws JSONException {
		boolean failed = false;
		boolean resending = false;
		for (int n = 0; n < replies.length(); n++) {
			c_2 reply = new c_2(replies.getJSONObject(n));
			e.add(reply);
			failed |= reply.d == l.Fail;
			resending |= reply.d == l.Resending;
		}
		b = replies.length() == 0 ? null : replies.getJSONObject(0).optString("conversation_id", null);
		a = failed ? i.Fail : resending ? i.PureSending : i.Normal;
	}
}
