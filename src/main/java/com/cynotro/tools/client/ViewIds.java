/*
 * Holds only int constants, used as view ids when notification layouts are filled; the values are
 * literals, not R references, so a changed layout id must be copied here by hand.
 */
package com.cynotro.tools.client;

/**
 * View ids of the notification layouts; the values are fixed (client_pb, client_download_title,
 * client_have_download, title, desc, icon, time).
 */
public final class ViewIds {

	public static final int progressBar = 0x7f070010;

	public static final int titleText = 0x7f07000e;

	public static final int percentText = 0x7f07000f;

	public static final int title = 0x7f070008;

	public static final int desc = 0x7f07001c;

	public static final int icon = 0x7f07000b;

	public static final int time = 0x7f07000d;
}
