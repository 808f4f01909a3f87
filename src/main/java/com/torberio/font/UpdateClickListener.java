/*
 * A dialog button listener that ignores which button was pressed and opens a fixed download page
 * with an ACTION_VIEW intent, started from the owning activity.
 */
package com.torberio.font;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开字体下载页面
 */
final class UpdateClickListener implements DialogInterface.OnClickListener
{
	/**
	 * 所属activity
	 */
	private AbstractMenuActivity	activity ; 
	
	
	UpdateClickListener(AbstractMenuActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Opens the fixed download page in whichever app handles ACTION_VIEW for that address.
		Intent	downloadIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://sc.hiapk.com/Download.aspx?aid=209&sc=1 ")) ;
		
		// startActivity throws ActivityNotFoundException when no installed app handles the
		// address.
		activity.startActivity(downloadIntent) ;
	}

}
