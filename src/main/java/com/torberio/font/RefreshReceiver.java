/*
 * Responds to each broadcast it receives by posting an EnableAdsRunnable, built from this
 * receiver, to the main activity's handler.
 */
package com.torberio.font;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver
{
	final MainActivity 	 activity ;
	
	
	RefreshReceiver(MainActivity activity)
	{
		this.activity = activity ;
	}
	
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
        // Posting defers the work to the handler's thread instead of running it inside onReceive.
        activity.handler.post(new EnableAdsRunnable(this));
	}
}
