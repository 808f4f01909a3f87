/*
 * Draws page-indicator dots: refreshIndicators rebuilds one ImageView per page, showing the
 * current page as a larger, focused dot. setPageCount must be called first, since a count of zero
 * draws nothing.
 */
package com.torberio.font.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torberio.font.R;

public class PageControlView extends LinearLayout implements PageIndicator {

	private Context context;
	private int pageCount;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	private int dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 6 dp at density 2.625 gives 15.75 + 0.5 =
		// 16.25, so 16 px.
		return (int) (dp*density + 0.5f);
	}

	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	@Override
	public final void setCurrentPage(int position) {
		this.refreshIndicators(position);
	}

	public final void refreshIndicators(int position) {
		// Clearing first stops repeated calls from piling up dots; a position outside 0 to
		// pageCount - 1 leaves every dot unfocused.
		this.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			ImageView iv = new ImageView(this.context);
			LayoutParams params = null;
			if (position == i) {
				iv.setImageResource(R.drawable.adv_focused);
				params = new LayoutParams(dpToPx(12), dpToPx(12));
				params.leftMargin = dpToPx(6);
			} else {
				iv.setImageResource(R.drawable.adv_unfocused);
				params = new LayoutParams(dpToPx(10), dpToPx(10));
				params.leftMargin = dpToPx(6);
			}
			iv.setLayoutParams(params);
			this.addView(iv);
		}
	}

}
