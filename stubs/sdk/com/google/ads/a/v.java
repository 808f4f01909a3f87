// Stand-in for the Google ads SDK: an open action, its kind ("webapp", "expand", "intent") and parameters.
package com.google.ads.a;

import java.util.HashMap;

public final class v {

	public final String a;
	public final HashMap b;

	public v(String kind, HashMap params) {
		a = kind;
		b = params;
	}
}
