/*
 * Dialog button action that downloads the activity's current font. It starts DownloadFontService
 * with the "font" folder, the serialized FontItem and its file address split into the bundle. It
 * then shows a start toast with the title, finishes the activity and logs the download.
 */
package com.torberio.font;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.service.DownloadFontService;

final class FontDownloadDialogListener implements DialogInterface.OnClickListener {
    private ShowFontDetailActivity activity;

    FontDownloadDialogListener(ShowFontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is not read, so every button given this listener starts the download.
        Intent intent = new Intent();
        intent.setClass(activity, DownloadFontService.class);
        Bundle bundle = new Bundle();
        bundle.putString("folder", "font");
        bundle.putSerializable("font", activity.fontItem);
        com.cynotro.tools.client.PushRequests.splitUrlIntoBundle(bundle, activity.fontItem.getFilePath());
        intent.putExtras(bundle);
        activity.startService(intent);

        Toast toast = Toast.makeText(activity, activity.fontItem.getTitle() + " " + activity.getString(R.string.download_start),
                Toast.LENGTH_LONG);
        toast.show();
        activity.finish();
        MobclickAgent.onEvent(activity, "download_font", activity.fontItem.getTitle());
    }

}
