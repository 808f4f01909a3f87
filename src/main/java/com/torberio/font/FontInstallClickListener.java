/*
 * Closes the dialog, then installs the font from an APK, passing the selected font's description
 * and title; selectedFont must already be set.
 */
package com.torberio.font;

import android.content.DialogInterface;

import com.torberio.font.fontswap.FontManager;

final class FontInstallClickListener implements DialogInterface.OnClickListener
{
	/**
	 * 所属activity
	 */
	private FontCompareActivity	activity ;
	
	
	FontInstallClickListener(FontCompareActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss() ;
		
		// 从apk安装字体 
		FontManager.installFontFromApk(activity, activity.selectedFont.getDescription(), activity.selectedFont.getTitle()) ;
	}

}
