/*
 * Handles result codes from the compare screen's background work on the UI thread. The loading
 * dialog is closed before and after the switch, and each code maps to an error dialog, a toast,
 * launching the app, or redrawing the previews.
 */
package com.torberio.font;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torberio.font.fontswap.AppLauncher;

final class FontCompareHandler extends Handler
{
	private FontCompareActivity activity ;
	
	
	FontCompareHandler(FontCompareActivity activity)
	{
		this.activity = activity ;
	}

	
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg) ;
		
		activity.loadingDialog.dismiss() ;
		
		switch (msg.what)
		{
		
			// Codes 2, 4 and 5 show blocking error dialogs; codes 3, 7 and 14 only show toasts.
			case 2:// 字体没有安装
				activity.showErrorDialog(activity, R.string.needInstallFont) ;
				break ;
				
			case 3:
				Toast.makeText(activity, activity.getString(R.string.fonsExsit), Toast.LENGTH_LONG).show() ;
				break ;
				
			case 4:// 试用时间已过
				activity.showErrorDialog(activity, R.string.overTrailTime) ;
				break ;

			case 5:// 此ROM您已经使用
				activity.showErrorDialog(activity, R.string.haveUsed) ;
				break ;

			case 6:// 应用字体
				activity.loadingDialog.dismiss() ;
				AppLauncher.launchApp(activity) ;
				// Usage events are logged only for fonts whose type is not 0.
				if (0 != activity.selectedFont.getType())
				{
					String title = activity.selectedFont.getTitle() ;
					com.umeng.analytics.MobclickAgent.onEvent(activity, "use_font_way", "miui") ;
					com.umeng.analytics.MobclickAgent.onEvent(activity, "use_font", title) ;
				}
				Toast.makeText(activity, activity.getString(R.string.applyingFont),
						Toast.LENGTH_LONG).show();
				break;

			case 7:// 提供的字体与ROM的不兼容
				Toast.makeText(activity, activity.getString(R.string.fonsCompatible),
						1).show();
				break;

			case 14:// 安装字体后重启手机
				Toast.makeText(activity, activity.getString(R.string.rebootAfterInstall),
						Toast.LENGTH_LONG).show();
				break;
				
			// Sent by FontLoadRunnable after both typefaces are ready, so the previews are redrawn
			// with the new fonts.
			case 15:
				FontCompareActivity.showCompareFonts(activity) ;
				break ;

			default:
				break;
		}
		
		activity.loadingDialog.dismiss() ;
	}
}
