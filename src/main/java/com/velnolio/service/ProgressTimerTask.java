/*
 * Timer job that turns the task's byte counts into a whole percent and passes it to
 * reportProgress.
 */
package com.velnolio.service;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    private DownloadTask task;

    ProgressTimerTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // e.g. 5,120 of 20,480 bytes gives 25.0, which is truncated to 25.
        Double percent = task.bytesReceived * 1.0 / task.totalLength * 100;
        int percentInt = percent.intValue();
        this.task.reportProgress(new Integer[]{percentInt});
    }

}
