/*
 * Click listener that finishes its SoftWareDetailActivity; onCreate attaches it to the close
 * button.
 */
package com.torberio.font;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private SoftWareDetailActivity activity;

    BackClickListener(SoftWareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
