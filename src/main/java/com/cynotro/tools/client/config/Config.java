package com.cynotro.tools.client.config;

/**
 * Configuration values, a pojo for client-side values configuration.
 *
 */
public final class Config {

	/**
	 * Whether a download service has been started.
	 */
	public static boolean downloadStarted = false;

	/**
	 * Address of the file to download.
	 */
	public static String downloadUrl = null;

	/**
	 * Static and shared across the process; null until assigned.
	 */
	public static String latestVersion = null;

}
