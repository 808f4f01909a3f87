// Stand-in for the Waps offers SDK: one offer of the offers list (tests build them).
package com.waps;

import android.graphics.Bitmap;

public final class aq {

	private final String id;
	private final String title;
	private final Bitmap icon;
	private final String desc;
	private final String size;

	public aq(String id, String title, Bitmap icon, String desc, String size) {
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.desc = desc;
		this.size = size;
	}

	/** Offer id, handed to ap's download call. */
	public String a() {
		return id;
	}

	public String b() {
		return title;
	}

	public Bitmap c() {
		return icon;
	}

	public String d() {
		return desc;
	}

	/** Size in MB. */
	public String e() {
		return size;
	}
}
