/*
 * Handler for ShowFontDetailActivity that refreshes the preview adapter when a message with what 0
 * arrives, and hides the activity's progress bar for every message, whatever its code.
 */
package com.torberio.font;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torberio.font.adapter.FontPreviewAdapter;

final class FontListHandler extends Handler {
    private ShowFontDetailActivity activity;
    private FontPreviewAdapter adapter;

    FontListHandler(ShowFontDetailActivity activity, FontPreviewAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            adapter.notifyDataSetChanged();
        }
        activity.progressBar.setVisibility(View.GONE);
    }

}
