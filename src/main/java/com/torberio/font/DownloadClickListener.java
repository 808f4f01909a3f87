package com.torberio.font;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.velnolio.service.DownloadService;
import com.torberio.font.model.FontDetail;

final class DownloadClickListener implements View.OnClickListener {
    private SoftWareDetailActivity activity;
    private FontDetail item;

    DownloadClickListener(SoftWareDetailActivity activity, FontDetail item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Download for a special app that isn't installed yet. getMd5() is passed to splitUrlIntoBundle with the
        // bundle, and getAuthor() serves as both title and analytics label.
        Intent intent = new Intent(activity, DownloadService.class);
        Bundle bundle = new Bundle();
        com.cynotro.tools.client.PushRequests.splitUrlIntoBundle(bundle, item.getMd5());
        bundle.putString("title", item.getAuthor());
        MobclickAgent.onEvent(activity, "our_ads_download", item.getAuthor());
        intent.putExtras(bundle);
        activity.startService(intent);
    }
}
