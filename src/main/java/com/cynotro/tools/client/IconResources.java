package com.cynotro.tools.client;

/**
 * Drawable resource id used as the application icon; the value is fixed.
 */
public final class IconResources {

	/**
	 * icon of application 
	 */
    public static final int icon = 0x7f020011;
}
