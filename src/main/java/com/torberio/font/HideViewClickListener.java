/*
 * Hides hideViewImage entirely (GONE, so it takes no space) when clicked.
 */
package com.torberio.font;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener
{
	private FontCompareActivity activity ;
	
	
	HideViewClickListener(FontCompareActivity activity)
	{
		this.activity = activity ;
	}
	
	
	@Override
	public final void onClick(View v)
	{
		activity.hideViewImage.setVisibility(View.GONE) ;
	}
}
