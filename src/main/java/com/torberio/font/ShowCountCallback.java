package com.torberio.font;

import java.util.Date;

final class ShowCountCallback implements com.waps.ag {
    private AdsRequestCallback holder;

    ShowCountCallback(AdsRequestCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void a(int count) {
        // Every callback counts one show, whatever count holds. The total and today's date are
        // saved, and the reward view unlocks from the second show on.
        ++holder.activity.showCount;
        holder.activity.preferences.edit().putInt(holder.activity.countKey, holder.activity.showCount)
                .putString(holder.activity.dateKey, holder.activity.dateFormat.format(new Date())).commit();
        if (holder.activity.showCount >= 2) {
            holder.activity.rewardView.setUnlocked(true);
        }
    }
}
