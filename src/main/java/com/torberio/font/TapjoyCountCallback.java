/*
 * Counter callback for ShowFontDetailActivity: a positive count adds one show and saves the total
 * and today's date to the download preferences. From the second show on it also sets the
 * application's updating flag.
 */
package com.torberio.font;

import java.util.Date;

final class TapjoyCountCallback implements com.tapjoy.y {
    private ShowFontDetailActivity activity;

    TapjoyCountCallback(ShowFontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int count) {
        if (count > 0) {
            ++activity.adsCount;
            activity.downloadPrefs.edit().putInt(activity.countKey, activity.adsCount)
                    .putString(activity.timeKey, activity.dateFormat.format(new Date())).commit();
            if (activity.adsCount >= 2) {
                activity.app.setUpdating(true);
            }
        }
    }
}
