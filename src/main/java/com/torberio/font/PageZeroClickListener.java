/*
 * Click listener that selects the pager page at index 0, the first page, in the MainActivity it
 * holds.
 */
package com.torberio.font;

import android.view.View;

final class PageZeroClickListener implements View.OnClickListener {
    private MainActivity activity;

    PageZeroClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pager.setCurrentItem(0);

    }
}
