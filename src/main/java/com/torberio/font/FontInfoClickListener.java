/*
 * Shows a download prompt for the recommended app, naming it in quotes next to the font size text.
 * Confirming hands this listener to DownloadConfirmListener.
 */
package com.torberio.font;

import android.app.AlertDialog;
import android.view.View;

/**
 * 显示字体下载确认对话框
 */
final class FontInfoClickListener implements View.OnClickListener
{
	/**
	 * 所属activity
	 */
	final FontCompareActivity 	activity ;
	
	
	FontInfoClickListener(FontCompareActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void onClick(View v)
	{
		// Does nothing until recommendApp is set.
		if (activity.recommendApp != null)
		{
			AlertDialog.Builder builder = activity.createAlertDialog(activity.getString(R.string.download), "“" + activity.recommendApp.getName() + "”" + activity.getString(R.string.fontFileSize)) ;
			
			// A null negative listener means Cancel only closes the dialog.
			builder.setPositiveButton(R.string.action_recommend, new DownloadConfirmListener(this))
				   .setNegativeButton(R.string.cancel, null) ;
			
			builder.show() ;
		}
	}
}
