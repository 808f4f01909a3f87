package com.torberio.font;

import android.content.Context;
import android.view.View;

import com.umeng.a.c;
import com.torberio.font.fontswap.AdRecommendManager;

/**
 * 切换到在线页面的按钮点击监听器
 */
final class MainButtonClickListener implements View.OnClickListener
{
	private MainActivity activity ;
	
	
	MainButtonClickListener(MainActivity a)
	{
		activity = a ;
	}
	

	@Override
	public final void onClick(View v)
	{
		// 功能点击统计
		activity.pageState.setPage("online") ;
		// The page is set first so that the click event records "online".
		c.a(activity, "button_click", activity.pageState.getPage());
		
		activity.recordTabClick() ;
		
		MainActivity.switchToOnlineTab(activity.tabHost);
		
		activity.contentPager.refresh();
		
		// 初始化广告
		if(!activity.adsInitialized)
		{
			// Runs only while adsInitialized is false; the ad layout below is shown on every
			// click.
			AdRecommendManager.initAdSdks((Context) activity);
		}
		
		//　展示广告
		AdRecommendManager.showAdLayout(activity);
		
		// 底部导航
		activity.titleText.setText(R.string.bar_recommend);
	}
}
