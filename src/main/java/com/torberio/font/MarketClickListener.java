/*
 * Download-button action for the fixed com.cnfvmtd page when no download address is set: if the
 * package is missing it opens the store's details page for it, otherwise it launches the package's
 * MainActivity.
 */
package com.torberio.font;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.torberio.font.fontswap.AppLauncher;
import com.torberio.font.fontswap.PackageUtils;

final class MarketClickListener implements View.OnClickListener {
    private SoftWareDetailActivity activity;

    MarketClickListener(SoftWareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!PackageUtils.isPackageInstalled(activity, "com.cnfvmtd")) {
            try {
                Uri uri = Uri.parse("market://details?id=com.cnfvmtd");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
                Toast.makeText(activity, R.string.mobile_download, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(activity, R.string.supported_apps, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            AppLauncher.launchApp(activity, "com.cnfvmtd", "com.cnfvmtd.MainActivity");
        }
    }
}
