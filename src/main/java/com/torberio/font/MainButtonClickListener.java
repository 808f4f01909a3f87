package com.torberio.font;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.fontswap.AdRecommendManager;

/**
 * 切换到在线页面的按钮点击监听器
 */
final class MainButtonClickListener implements View.OnClickListener
{
	private MainActivity activity ;
	
	
	MainButtonClickListener(MainActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void onClick(View v)
	{
		// 功能点击统计
		activity.app.setCurrentTab("online") ;
		// The page is set first so that the click event records "online".
		MobclickAgent.onEvent(activity, "button_click", activity.app.getCurrentTab());
		
		MainActivity.resetTabs(activity) ;
		
		MainActivity.disableTab(activity.onlineTab);
		
		activity.onlineList.loadFonts();
		
		// 初始化广告
		if(!activity.app.isLoading())
		{
			// Runs only while app.isLoading() is false; the ad layout below is shown on every
			// click.
			AdRecommendManager.initAdSdks(activity);
		}
		
		//　展示广告
		AdRecommendManager.showAdLayout(activity);
		
		// 底部导航
		activity.headerText.setText(R.string.bar_recommend);
	}
}
