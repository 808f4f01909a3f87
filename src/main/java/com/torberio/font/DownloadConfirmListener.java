/*
 * Confirm-button action of the recommended-app dialog reached through FontInfoClickListener. It
 * reads the recommended app from that listener's activity and, when a network is available, starts
 * DownloadService with the app's address and name; otherwise it shows a no-network toast.
 */
package com.torberio.font;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velnolio.service.DownloadService;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private FontInfoClickListener holder;

    DownloadConfirmListener(FontInfoClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed before the network check, so the dialog closes on both paths, including when
        // only the toast follows.
        dialog.dismiss();
        if (com.cynotro.tools.client.util.NetworkUtils.isNetworkAvailable(holder.activity)) {
            Intent intent = new Intent(holder.activity, DownloadService.class);
            Bundle bundle = new Bundle();
            com.cynotro.tools.client.PushRequests.splitUrlIntoBundle(bundle, holder.activity.recommendApp.getDownloadUrl());
            bundle.putString("title", holder.activity.recommendApp.getName());
            intent.putExtras(bundle);
            holder.activity.startService(intent);
            MobclickAgent.onEvent(holder.activity, "our_ads_download", holder.activity.recommendApp.getName());
        } else {
            Toast.makeText(holder.activity, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
