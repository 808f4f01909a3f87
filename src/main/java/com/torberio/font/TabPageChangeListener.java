/*
 * Keeps MainActivity's two page buttons in step with the pager: the selected page's button gets
 * the light background and the on text color, the other the deep background and the off color.
 */
package com.torberio.font;

import android.support.v4.view.ViewPager;

/**
 * Page listener for MainActivity's pager. Only onPageSelected does anything; the other
 * two methods do nothing.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private MainActivity activity;

    TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // 根据选中的页面切换左右标签的背景和文字颜色
    @Override
    public final void onPageSelected(int position) {
        // Only index 0 is checked, so any other position, such as 1 or a later page, highlights
        // the page-one button.
        if (position == 0) {
            activity.pageZeroButton.setBackgroundResource(R.drawable.bg_ext_tab_light);
            activity.pageZeroButton.setTextColor(activity.getResources().getColor(R.color.font_color_on));
            activity.pageOneButton.setBackgroundResource(R.drawable.bg_ext_tab_deep);
            activity.pageOneButton.setTextColor(activity.getResources().getColor(R.color.font_color_off));
        } else {
            activity.pageZeroButton.setBackgroundResource(R.drawable.bg_ext_tab_deep);
            activity.pageZeroButton.setTextColor(activity.getResources().getColor(R.color.font_color_off));
            activity.pageOneButton.setBackgroundResource(R.drawable.bg_ext_tab_light);
            activity.pageOneButton.setTextColor(activity.getResources().getColor(R.color.font_color_on));
        }
    }
}
