// Stand-in for the Google ads SDK's open-action launcher: records what it is handed; nothing opens.
package com.google.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class au {

	/** Each call in order: {target, action}. */
	public static final List<Object[]> opened = Collections.synchronizedList(new ArrayList<Object[]>());

	public static void a(com.google.ads.a.s target, com.google.ads.a.v action) {
		opened.add(new Object[] { target, action });
	}
}
