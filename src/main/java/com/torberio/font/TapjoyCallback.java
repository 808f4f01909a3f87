/*
 * Holds the TapjoyInitRunnable that creates it; it declares no methods.
 */
package com.torberio.font;

final class TapjoyCallback implements com.tapjoy.z {

    private TapjoyInitRunnable task;

    TapjoyCallback(TapjoyInitRunnable task) {
        this.task = task;
    }
}
