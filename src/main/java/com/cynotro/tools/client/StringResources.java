package com.cynotro.tools.client;

/**
 * Plain texts shown by the client.
 */
public final class StringResources {

	/**
	 * Toast text when no download address is configured.
	 */
	public static final String noDownloadUrl = "No download address";
}
