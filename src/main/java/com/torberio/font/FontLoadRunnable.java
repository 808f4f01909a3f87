/*
 * Loads the font at activity.position in the background. It stores that item's paths and title on
 * the activity, builds primary and secondary typefaces from the files, and then sends message 15
 * so the handler redraws the previews. Any failure closes the screen.
 */
package com.torberio.font;

import android.graphics.Typeface;

import com.torberio.font.model.FontItem;

import java.io.File;

final class FontLoadRunnable implements Runnable
{
	private FontCompareActivity activity ;
	
	
	FontLoadRunnable(FontCompareActivity activity)
	{
		this.activity = activity ;
	}
	

	@Override
	public final void run()
	{
		try
		{
			if (activity.firstRun)
			{
				// The one-second pause runs only on the first load.
				Thread.sleep(1000) ;
			}
			
			// If the list lookup or the cast fails, the exception is caught below and the activity
			// finishes.
			activity.selectedFont = (FontItem) activity.app.getFontList().get(activity.position) ;
			
			// 获取字体文件和预览字体的路径
            activity.fontPath     = activity.selectedFont.getFontPath() ;
            activity.previewPath     = activity.selectedFont.getPreviewPath() ;
            activity.fontTitle    = activity.selectedFont.getTitle() ;
			
            // 防止文件不存在的情况下路径为null
            if (activity.fontPath == null)
            {
            	// new File(null) would throw NullPointerException; new File("") does not exist, so
            	// it falls through to the fallback typeface.
            	activity.fontPath = "" ;
            }
            if (activity.previewPath == null)
            {
            	activity.previewPath = "" ;
            }
            
            // 判断文件是否存在
            File fontFile = new File(activity.fontPath) ;
            File previewFile = new File(activity.previewPath) ;
            
            // 创建Typeface对象
            if (fontFile.exists()) 
            {
            	activity.primaryTypeface = Typeface.createFromFile(activity.fontPath) ;
            } 
            else 
            {
            	activity.primaryTypeface = Typeface.DEFAULT ;
            }
            if (previewFile.exists()) 
            {
            	activity.secondaryTypeface = Typeface.createFromFile(activity.previewPath) ;
            } 
            else 
            {
            	// With no preview file, both previews use the primary typeface, which may itself
            	// be Typeface.DEFAULT.
            	activity.secondaryTypeface = activity.primaryTypeface ;
            }
            
            // 切换预览字体
            activity.handler.sendEmptyMessage(15) ;
		} 
		catch (Exception e)
		{
			e.printStackTrace() ;
			activity.finish() ;
		}
	}
}
