/*
 * A Runnable that passes its stored context to AdRecommendManager.fetchRecommendations when run.
 */
package com.torberio.font.fontswap;

import android.content.Context;

final class FontUpdateTask implements Runnable {
	
	private Context context;
	FontUpdateTask(Context context) {
		this.context = context;
	}
	@Override
	public final void run() {
		AdRecommendManager.fetchRecommendations(context);
	}
}
