/*
 * Dialog button handler that calls FontManager.reboot() on the UI thread, whichever button was
 * pressed, unlike ProgressStartListener, which moves that call to a worker thread.
 */
package com.torberio.font;

import android.content.DialogInterface;

import com.torberio.font.fontswap.FontManager;

final class ConfirmDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * 所属activity
	 */
	private AbstractMenuActivity	activity ;
	
	
	ConfirmDialogListener(AbstractMenuActivity activity)
	{
		this.activity = activity ;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		FontManager.reboot() ;
	}
}
