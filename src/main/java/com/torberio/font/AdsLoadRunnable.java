/*
 * Fetches the ad list on a worker thread, stores it in activity.ads, then always sends message 0
 * to activity.handler, even after an exception, so the handler's null check decides what the user
 * sees.
 */
package com.torberio.font;

import com.waps.ap;

/**
 * 云端广告加载
 */
final class AdsLoadRunnable implements Runnable
{
	private AdsActivity activity ;
	
	
	AdsLoadRunnable(AdsActivity adsActivity)
	{
		this.activity = adsActivity ;
	}
	
	
	@Override
	public final void run()
	{
		try
		{
			activity.ads=ap.a(activity).d();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0) ;
	}
}
