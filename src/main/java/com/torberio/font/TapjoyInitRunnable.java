/*
 * Calls two static methods on com.tapjoy.e in order; the second gets a TapjoyCallback wrapping
 * this runnable.
 */
package com.torberio.font;

final class TapjoyInitRunnable implements Runnable {
    private ShowFontDetailActivity activity;

    TapjoyInitRunnable(ShowFontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        com.tapjoy.e.a();
        com.tapjoy.e.a(new TapjoyCallback(this));
    }
}
