/*
 * Runs FontManager.reboot() off the UI thread for ProgressStartListener, which shows a blocking
 * progress dialog first.
 */
package com.torberio.font;

import com.torberio.font.fontswap.FontManager;

final class ClearTaskRunnable implements Runnable
{
	private ProgressStartListener listener ;
	
	
	ClearTaskRunnable(ProgressStartListener listener)
	{
		this.listener = listener ;
	}
	

	@Override
	public final void run()
	{
		FontManager.reboot() ;
	}
}
