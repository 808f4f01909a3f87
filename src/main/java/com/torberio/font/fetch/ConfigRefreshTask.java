/*
 * Runnable that refetches the font config for one type off the calling thread and rewrites the
 * cached config file.
 */
package com.torberio.font.fetch;

import android.content.Context;

final class ConfigRefreshTask implements Runnable {
	private Context context;
	private String type;
	
	ConfigRefreshTask(Context context, String type) {
		this.context = context;
		this.type = type;
	}
	
	@Override
	public void run() {
		FontRepository.fetchConfig(context, type);
	}

}
