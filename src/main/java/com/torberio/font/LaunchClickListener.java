/*
 * Launches an installed special reader app; the item's font-id field serves as package name and
 * its font-name field as activity class, matching the install check in SoftWareDetailActivity.
 */
package com.torberio.font;

import android.view.View;

import com.torberio.font.model.FontDetail;
import com.torberio.font.fontswap.AppLauncher;

final class LaunchClickListener implements View.OnClickListener {
    private SoftWareDetailActivity activity;
    private FontDetail item;

    LaunchClickListener(SoftWareDetailActivity activity, FontDetail item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        AppLauncher.launchApp(activity, item.getFontId(), item.getFontName());
    }
}
