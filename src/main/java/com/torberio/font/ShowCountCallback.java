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
        // saved, and the updating flag is set from the second show on.
        ++holder.activity.adCount;
        holder.activity.prefs.edit().putInt(holder.activity.countKey, holder.activity.adCount)
                .putString(holder.activity.timeKey, holder.activity.dateFormat.format(new Date())).commit();
        if (holder.activity.adCount >= 2) {
            holder.activity.app.setUpdating(true);
        }
    }
}
