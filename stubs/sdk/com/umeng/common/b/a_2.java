// Stand-in for the Umeng common library's string helpers.
package com.umeng.common.b;

public final class a_2 {

	private a_2() {
	}

	/** True for a null or empty string. */
	public static boolean c(String str) {
		return str == null || str.length() == 0;
	}
}
