/*
 * Click listener that finishes the ShowFontDetailActivity it holds, closing the font detail
 * screen.
 */
package com.torberio.font;

import android.view.View;

final class FontDetailBackListener implements View.OnClickListener {
    private ShowFontDetailActivity activity;

    FontDetailBackListener(ShowFontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();

    }
}
