/*
 * Applies the font now selected on the compare screen by passing the click to the static
 * FontCompareActivity.applyFont.
 */
package com.torberio.font;

import android.view.View;

final class FontActionClickListener implements View.OnClickListener
{
	private FontCompareActivity activity ;
	
	
	FontActionClickListener(FontCompareActivity activity)
	{
		this.activity = activity ;
	}
	
	
	@Override
	public final void onClick(View v)
	{
		FontCompareActivity.applyFont(activity) ;
	}
}
