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
        // Starts DownloadFontService with the whole font object and its URL. The target folder
        // name is "font".
        Intent intent = new Intent();
        intent.setClass(activity, DownloadFontService.class);
        Bundle bundle = new Bundle();
        bundle.putString("folder", "font");
        bundle.putSerializable("font", activity.font);
        com.cynotro.tools.client.f.a(bundle, activity.font.getUrl());
        intent.putExtras(bundle);
        activity.startService(intent);

        Toast toast = Toast.makeText(activity, activity.font.getFontName() + " " + activity.getString(R.string.download_start),
                Toast.LENGTH_LONG);
        toast.show();
        // The activity finishes right after starting the download. The analytics event below still
        // uses it as context.
        activity.finish();
        MobclickAgent.onEvent(activity, "download_font", activity.font.getFontName());
    }

}
