/*
 * Switches MainActivity to the SD tab: the tab name is stored before the analytics event that
 * reads it back, the tabs are reset with this one disabled, the SD font list reloads, the ad
 * layout hides and the header text changes.
 */
package com.torberio.font;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.fontswap.AdRecommendManager;

final class SdClickListener implements View.OnClickListener {
    private MainActivity activity;

    SdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.app.setCurrentTab("sd");
        MobclickAgent.onEvent(activity, "button_click", activity.app.getCurrentTab());
        MainActivity.resetTabs(activity);
        MainActivity.disableTab(activity.sdTab);
        activity.sdList.loadFonts();
        AdRecommendManager.hideAdLayout(activity);
        activity.headerText.setText(R.string.bottom_desc_sd);

    }
}
