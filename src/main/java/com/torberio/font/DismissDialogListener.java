/*
 * Dialog button listener for ShowFontDetailActivity: any button dismisses the dialog and then
 * calls AdRecommendManager.initTapjoy(), whichever button was pressed.
 */
package com.torberio.font;

import android.content.DialogInterface;

import com.torberio.font.fontswap.AdRecommendManager;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    private ShowFontDetailActivity activity;

    DismissDialogListener(ShowFontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AdRecommendManager.initTapjoy();
    }

}
