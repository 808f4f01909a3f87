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
        // Set before the event so that the logged value is "extend".
        activity.tabState.setCurrentTab("extend");
        MobclickAgent.onEvent(activity, "button_click", activity.tabState.getCurrentTab());
        MainActivity.clearSelectedTab(activity);
        MainActivity.selectTab(activity.extendTab);
        // Shows the extend layout and hides the ad layout.
        activity.extendLayout.setVisibility(View.VISIBLE);
        AdRecommendManager.hideAdLayout(activity);
        activity.bottomDescText.setText(R.string.bottom_desc_extend);
    }
}
