/*
 * Holds only int constants and no behavior; callers pass them wherever an Android string resource
 * id is expected.
 */
package com.cynotro.tools.client;

/**
 * String resource ids of the download result toasts; the values are fixed (client_down_over,
 * client_download_failed).
 */
public final class StringIds {

	public static final int success = 0x7f04000a;

	public static final int failure = 0x7f04000c;
}
