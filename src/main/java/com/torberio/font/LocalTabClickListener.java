package com.torberio.font;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.fontswap.AdRecommendManager;

/**
 * Switches to the local tab. It logs the tab, moves the highlight, turns ads off and shows the ad
 * layout.
 */
final class LocalTabClickListener implements View.OnClickListener {
    private MainActivity activity;

    LocalTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Set before the event so that the logged value is "local".
        activity.tabState.setCurrentTab("local");
        MobclickAgent.onEvent(activity, "button_click", activity.tabState.getCurrentTab());
        MainActivity.clearSelectedTab(activity);
        MainActivity.selectTab(activity.localTab);
        activity.adsView.setAdsEnabled(false);
        AdRecommendManager.showAdLayout(activity);
        activity.bottomDescText.setText(R.string.bottom_desc_local);

    }
}
