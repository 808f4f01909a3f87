package com.torberio.font;

import com.torberio.font.fontswap.FontManager;

final class FontInstallRunnable implements Runnable {
    private FontApplyConfirmListener holder;

    FontInstallRunnable(FontApplyConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Runs off the main thread. It builds a MIUI theme from the selected font and reports
        // through the handler.
        FontManager.createMiuiTheme(holder.activity, holder.activity.selectedFont.getTitle(),
                holder.activity.selectedFont.getFontPath(), holder.activity.selectedFont.getPreviewPath(),
                holder.activity.handler);
    }

}
