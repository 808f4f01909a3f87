/*
 * Shows a progress dialog the user cannot cancel, then runs FontManager.reboot() on a new thread
 * through ClearTaskRunnable. The dialog is shown before the thread starts, so it is already
 * visible while the reboot runs.
 */
package com.torberio.font;

import android.content.DialogInterface;

/**
 * 显示等待对话框，并在后台线程中重启
 */
final class ProgressStartListener implements DialogInterface.OnClickListener
{
	/**
	 * 所属activity
	 */
	private AbstractMenuActivity	activity ;
	
	
	ProgressStartListener(AbstractMenuActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.progressDialog.setMessage(activity.getString(R.string.app_loading)) ;
		activity.progressDialog.setCancelable(false) ;
		activity.progressDialog.show() ;
		
		new Thread(new ClearTaskRunnable(this)).start() ;
	}
	
}
