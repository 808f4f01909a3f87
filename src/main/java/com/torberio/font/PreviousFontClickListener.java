/*
 * Moves to the previous font and wraps to the last entry when stepping would go below 0 or land on
 * a type -1 entry. Example: with 5 fonts at position 1 and entry 0 of type -1, position becomes 4.
 */
package com.torberio.font;

import android.view.View;

import com.torberio.font.model.FontItem;

final class PreviousFontClickListener implements View.OnClickListener
{
	private FontCompareActivity activity ;
	
	
	PreviousFontClickListener(FontCompareActivity activity)
	{
		this.activity = activity ;
	}
	
	
	@Override
	public final void onClick(View v)
	{
		// 字体库越界处理
		if (activity.position - 1 < 0 || ((FontItem) activity.app.getFontList().get(activity.position - 1)).getType() == -1)
		{
			// 已越界
			activity.position = activity.app.getFontList().size() - 1 ;
		}
		else
		{
			// 没越界
			activity.position-- ;
		}
		
		// 字体加载
		activity.loadCompareFonts() ;
	}
}
