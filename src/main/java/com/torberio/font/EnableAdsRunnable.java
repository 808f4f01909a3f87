package com.torberio.font;

final class EnableAdsRunnable implements Runnable {
    private RefreshReceiver holder;

    EnableAdsRunnable(RefreshReceiver holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Turns ads back on. LocalTabClickListener is the one that turns them off.
        holder.activity.adsView.setAdsEnabled(true);
    }
}
