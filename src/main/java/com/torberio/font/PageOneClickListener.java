/*
 * Click listener that selects the pager page at index 1, the second page, in the MainActivity it
 * holds.
 */
package com.torberio.font;

import android.view.View;

final class PageOneClickListener implements View.OnClickListener {
    private MainActivity activity;

    PageOneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pager.setCurrentItem(1);
    }

}
