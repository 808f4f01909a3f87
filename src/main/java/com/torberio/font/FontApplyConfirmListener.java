/*
 * Confirms font installation: it closes the dialog, shows the loading dialog with the install
 * message, then starts the install work on a new thread so the UI thread is not blocked.
 */
package com.torberio.font;

import android.content.DialogInterface;

final class FontApplyConfirmListener implements DialogInterface.OnClickListener
{
	/**
	 * Final and package-visible; the runnable below receives this listener rather than the
	 * activity itself.
	 */
	final FontCompareActivity activity ;
	
	
	FontApplyConfirmListener(FontCompareActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss() ;
		activity.loadingDialog.setMessage(activity.getString(R.string.installRequired)) ;
		activity.loadingDialog.show() ;
		
		// 安装字体
		new Thread(new FontInstallRunnable(this)).start() ;
	}
}
