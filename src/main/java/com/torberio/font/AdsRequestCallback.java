/*
 * Passes a positive count on through the call chain below, wrapped in a ShowCountCallback built
 * from this callback; zero or negative counts are ignored.
 */
package com.torberio.font;

import com.waps.ag;
import com.waps.ap;

final class AdsRequestCallback implements ag
{
	final AdsActivity activity ;
	
	
	AdsRequestCallback(AdsActivity activity)
	{
		this.activity = activity ;
	}
	
	
	@Override
	public final void a(int i)
	{
		if(i > 0)
		{
			ap.a(activity).a(i, new ShowCountCallback(this)) ;
		}
	}
}
