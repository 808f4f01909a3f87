/*
 * For whatever broadcast it receives, it only calls AdRecommendManager.initAirpush with the
 * receiving context.
 */
package com.torberio.font.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torberio.font.fontswap.AdRecommendManager;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdRecommendManager.initAirpush(context);
	}

}
