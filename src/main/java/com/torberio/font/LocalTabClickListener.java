package com.torberio.font;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.fontswap.AdRecommendManager;

/**
 * Switches to the local tab. It logs the tab, moves the highlight, shows the local list and the ad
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
        activity.app.setCurrentTab("local");
        MobclickAgent.onEvent(activity, "button_click", activity.app.getCurrentTab());
        MainActivity.resetTabs(activity);
        MainActivity.disableTab(activity.localTab);
        activity.localList.refresh(false);
        AdRecommendManager.showAdLayout(activity);
        activity.headerText.setText(R.string.bottom_desc_local);

    }
}
