package com.cynotro.tools.client;

/**
 * Drawable resource id used as the push notification's icon; the value is fixed.
 */
public final class IconResources {

	/**
	 * icon of the push notification
	 */
    public static final int icon = 0x7f020011;
}
