package com.cynotro.tools.client;

/**
 * Layout resource IDs.
 */
public final class LayoutIds {

    /**
     * Fixed layout resource ids: the push notification's content and the download's progress.
     */
    public static final int notificationContentView = 0x7f030004;

    public static final int downloadProgressView = 0x7f030005;

}
