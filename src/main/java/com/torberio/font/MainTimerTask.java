/*
 * Timer task that calls MainActivity.resetBackPressCount for its activity; it runs on the Timer's
 * thread.
 */
package com.torberio.font;

import java.util.TimerTask;

final class MainTimerTask extends TimerTask {
    private MainActivity activity;

    MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.resetBackPressCount(activity);
    }
}
