/*
 * Timer task scheduled by StartActivity 2000 ms after its start layout shows; it runs
 * launchMainActivity.
 */
package com.torberio.font;

import java.util.TimerTask;

final class StartDelayTask extends TimerTask {
    private StartActivity activity;

    StartDelayTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.launchMainActivity();
    }
}
