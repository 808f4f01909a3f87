/*
 * Switches MainActivity to the extend tab: it resets all tabs and disables this one, shows the
 * container, hides the ad layout and sets the header text.
 */
package com.torberio.font;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.fontswap.AdRecommendManager;

final class ExtendClickListener implements View.OnClickListener {
    private MainActivity activity;

    ExtendClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Set before the event below, which reads the tab back as its label, so "extend" is
        // logged.
        activity.app.setCurrentTab("extend");
        MobclickAgent.onEvent(activity, "button_click", activity.app.getCurrentTab());
        MainActivity.resetTabs(activity);
        MainActivity.disableTab(activity.extendTab);
        activity.container.setVisibility(View.VISIBLE);
        AdRecommendManager.hideAdLayout(activity);
        activity.headerText.setText(R.string.bottom_desc_extend);
    }
}
