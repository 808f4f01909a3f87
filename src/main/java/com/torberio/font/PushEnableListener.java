/*
 * Handles confirming that push is turned on. It stores isPushEnable as true, changes the menu
 * title to the enabled wording, then calls AdRecommendManager.initAirpush.
 */
package com.torberio.font;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.torberio.font.fontswap.AdRecommendManager;

/**
 * Push图标设置后，对话框确定监听器
 */
final class PushEnableListener implements DialogInterface.OnClickListener
{
	/**
	 * 所属activity
	 */
	private AbstractMenuActivity	activity ;
	
	/**
	 * 配置文件
	 */
	private SharedPreferences	preferences ;
	
	
	PushEnableListener(AbstractMenuActivity activity, SharedPreferences preferences)
	{
		this.activity = activity ;
		this.preferences = preferences ;
	}
	

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// commit() writes synchronously, so the stored value is already saved before initAirpush
		// runs below.
		preferences.edit().putBoolean("isPushEnable", true).commit() ;
		activity.pushMenuItem.setTitle(R.string.menu_push_enable) ;
		AdRecommendManager.initAirpush(activity) ;
	}
}
