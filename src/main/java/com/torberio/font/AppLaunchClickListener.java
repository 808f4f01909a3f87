/*
 * Download-button action built by SoftWareDetailActivity.setupDownloadButton. On click it either
 * downloads the target package through DownloadService or, when the package is already installed,
 * launches it by package and activity class. In both cases, if a font directory was given, it then
 * copies the application's fonts there on a new thread.
 */
package com.torberio.font;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.velnolio.service.DownloadService;
import com.torberio.font.fontswap.AppLauncher;
import com.torberio.font.fontswap.PackageUtils;

final class AppLaunchClickListener implements View.OnClickListener {
    final SoftWareDetailActivity activity;
    private String packageName;
    private String downloadUrl;
    private String downloadTitle;
    private String launchClass;
    /**
     * Package-visible, like activity, because FontCopyRunnable receives this listener and reads
     * the target folder from it; null means no copy after the click.
     */
    final String fontDirectory;

    AppLaunchClickListener(SoftWareDetailActivity activity, String packageName, String downloadUrl,
            String downloadTitle, String launchClass, String fontDirectory) {
        this.activity = activity;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.downloadTitle = downloadTitle;
        this.launchClass = launchClass;
        this.fontDirectory = fontDirectory;
    }

    @Override
    public final void onClick(View v) {
        if (!PackageUtils.isPackageInstalled(activity, packageName)) {
            Intent intent = new Intent(activity, DownloadService.class);
            Bundle bundle = new Bundle();
            // The download address is split into the bundle by splitUrlIntoBundle before the title
            // is added, and the same title labels the analytics event.
            com.cynotro.tools.client.PushRequests.splitUrlIntoBundle(bundle, downloadUrl);
            bundle.putString("title", downloadTitle);
            MobclickAgent.onEvent(activity, "our_ads_download", downloadTitle);
            intent.putExtras(bundle);
            activity.startService(intent);
        } else {
            AppLauncher.launchApp(activity, packageName, launchClass);
        }
        if (fontDirectory != null) {
            // install font
            new Thread(new FontCopyRunnable(this)).start();
        }
    }

}
