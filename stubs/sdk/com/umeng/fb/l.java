// Stand-in for the Umeng feedback SDK: the delivery state of one reply, stored under "state" in its JSON.
package com.umeng.fb;

public enum l {
	Fail("fail"), Resending("resending");

	private final String a;

	private l(String name) {
		a = name;
	}

	/** The state as written into the reply JSON. */
	public String toString() {
		return a;
	}

	/** The state a stored "state" value names, or null when it names none. */
	static l a(String name) {
		for (l state : values()) {
			if (state.a.equals(name)) {
				return state;
			}
		}
		return null;
	}
}
