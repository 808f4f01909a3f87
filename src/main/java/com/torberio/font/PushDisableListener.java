/*
 * Handles confirming that push is turned off. It stores isPushEnable as false, changes the menu
 * title to the disabled wording, then calls AdRecommendManager.initAirpush.
 */
package com.torberio.font;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.torberio.font.fontswap.AdRecommendManager;

/**
 * Push图标设置后，对话框确定监听器
 */
final class PushDisableListener implements DialogInterface.OnClickListener
{
	/**
	 * 所属activity
	 */
	private AbstractMenuActivity	activity ;
	
	/**
	 * 配置文件
	 */
	private SharedPreferences	preferences ;
	
	
	PushDisableListener(AbstractMenuActivity activity, SharedPreferences preferences)
	{
		this.activity = activity ;
		this.preferences = preferences ;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// commit() writes synchronously, so the stored value is already saved before initAirpush
		// runs below.
		preferences.edit().putBoolean("isPushEnable", false).commit() ;
		activity.pushMenuItem.setTitle(R.string.menu_push_disable) ;
		AdRecommendManager.initAirpush(activity) ;
	}
}
