package com.torberio.font;

final class EnableAdsRunnable implements Runnable {
    private RefreshReceiver holder;

    EnableAdsRunnable(RefreshReceiver holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // A finished download rescans the local list.
        holder.activity.localList.refresh(true);
    }
}
