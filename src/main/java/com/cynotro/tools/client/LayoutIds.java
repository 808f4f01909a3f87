package com.cynotro.tools.client;

/**
 * Layout resource IDs.
 */
public final class LayoutIds {

    /**
     * Fixed layout resource ids; the names mark only their order.
     */
    public static final int resourceIdFirst = 0x7f030004;

    public static final int resourceIdSecond = 0x7f030005;

}
