package com.torberio.font;

import com.torberio.font.fontswap.FontManager;

final class FontCompareRunnable implements Runnable {
    private FontCompareActivity activity;
    private String fontPath;
    private String previewPath;

    FontCompareRunnable(FontCompareActivity activity, String fontPath, String previewPath) {
        this.activity = activity;
        this.fontPath = fontPath;
        this.previewPath = previewPath;
    }

    @Override
    public final void run() {
        // Runs off the main thread. The result is reported through the activity's handler,
        // with the application's two font-family flags passed along.
        FontManager.replaceSystemFonts(fontPath, previewPath, activity.handler, activity.app.isRoboto(),
                activity.app.isMiui());
    }
}
