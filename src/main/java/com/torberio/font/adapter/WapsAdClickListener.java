/*
 * When a row's download button is tapped, passes ad.a() to the object that ap.a returns for the
 * adapter's context. It then logs a Umeng event with b() as the value.
 */
package com.torberio.font.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.waps.ap;
import com.waps.aq;

/**
 * waps ad download click
 */
final class WapsAdClickListener implements View.OnClickListener {

    private WapsAdAdapter adapter;
    private aq ad;

    WapsAdClickListener(WapsAdAdapter adapter, aq ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    public final void onClick(View v) {
        ap.a(adapter.context).a(ad.a());
        // Separate event names split taps on rows with icons from taps on rows without them.
        if (adapter.showIcons) {
            MobclickAgent.onEvent(adapter.context, "waps_ads_download_normal", ad.b());
        } else {
            MobclickAgent.onEvent(adapter.context, "waps_ads_download_no_icon", ad.b());
        }
    }
}
