/*
 * Moves to the next font and wraps to the start of the list. If the first entry has type -1, it is
 * skipped and position 1 is used. Example: with 5 fonts at position 4, position becomes 0, or 1
 * when entry 0 is type -1.
 */
package com.torberio.font;

import android.view.View;

import com.torberio.font.model.FontItem;

final class NextFontClickListener implements View.OnClickListener
{
	private FontCompareActivity activity ;
	
	
	NextFontClickListener(FontCompareActivity activity)
	{
		this.activity = activity ;
	}
	
	
	@Override
	public final void onClick(View v)
	{
		// 字体库越界处理
		if (activity.position + 1 < activity.app.getFontList().size())
		{
			// 没越界, 可直接+1
			activity.position++ ;
		}
		else
		{
			// 已越界, 设为加载第一个
			activity.position = 0 ;
			
			// 如果第一个的类型为-1, 设为1
			if (((FontItem) activity.app.getFontList().get(activity.position)).getType() == -1)
			{
				activity.position = 1 ;
			}
		}
		
		// 字体加载
		activity.loadCompareFonts() ;
	}
}
