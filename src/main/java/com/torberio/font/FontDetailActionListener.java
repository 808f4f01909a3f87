/*
 * Click listener that forwards each click to the static ShowFontDetailActivity.onActionClicked,
 * passing the activity it was built with.
 */
package com.torberio.font;

import android.view.View;

final class FontDetailActionListener implements View.OnClickListener {
    private ShowFontDetailActivity activity;

    FontDetailActionListener(ShowFontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShowFontDetailActivity.onActionClicked(activity);
    }
}
