package com.torberio.font;

import android.support.v4.view.aa;

/**
 * Page listener for MainActivity's pager. Only the single-int a(position) does anything; the other
 * two methods do nothing.
 */
final class TabPageChangeListener implements aa {
    private MainActivity activity;

    TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(int state) {

    }

    @Override
    public final void a(int position, float positionOffset) {

    }

    // 根据选中的页面切换左右标签的背景和文字颜色
    @Override
    public final void a(int position) {
        // Every nonzero position highlights the right tab.
        if (position == 0) {
            // The two background values swap between the tabs. The selected tab takes this first
            // value and font_color_on.
            activity.leftTab.setBackgroundResource(2130837511);
            activity.leftTab.setTextColor(activity.getResources().getColor(R.color.font_color_on));
            activity.rightTab.setBackgroundResource(2130837510);
            activity.rightTab.setTextColor(activity.getResources().getColor(R.color.font_color_off));
        } else {
            activity.leftTab.setBackgroundResource(2130837510);
            activity.leftTab.setTextColor(activity.getResources().getColor(R.color.font_color_off));
            activity.rightTab.setBackgroundResource(2130837511);
            activity.rightTab.setTextColor(activity.getResources().getColor(R.color.font_color_on));
        }
    }
}
