/*
 * Last-resort handler for uncaught exceptions: it logs the throwable, sends its full stack trace
 * text through MobclickAgent using the application context, then ends the process with
 * System.exit(0).
 */
package com.torberio.font;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * 全局错误处理器
 * 
 */
final class CrashReportHandler implements Thread.UncaughtExceptionHandler
{
	/**
	 * 所属MainActivity
	 */
	private MainActivity	activity ;
	
	
	CrashReportHandler(MainActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void uncaughtException(Thread thread, Throwable ex)
	{
		// 打印"出错堆栈"
		Log.e("", "", ex) ;
		
		// 友盟错误收集
		MobclickAgent.reportError(activity.getApplicationContext(), Log.getStackTraceString(ex)) ;
		
		System.exit(0) ;
	}
}
