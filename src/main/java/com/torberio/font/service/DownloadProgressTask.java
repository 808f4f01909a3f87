/*
 * Timer task that turns downloaded bytes over total length into a whole percent and publishes it;
 * for example, 512 of 2048 bytes gives 25.
 */
package com.torberio.font.service;

import java.util.TimerTask;

final class DownloadProgressTask extends TimerTask{
	
	private DownloadTask downloadTask;
	
	DownloadProgressTask(DownloadTask downloadTask){
		this.downloadTask = downloadTask;
	}

	@Override
	public final void run() {
		double progressValue = downloadTask.downloadedBytes*1.0/downloadTask.totalLength;
		int result = Double.valueOf(progressValue*100).intValue();
		downloadTask.reportProgress(new Integer[]{result});
	}

}
