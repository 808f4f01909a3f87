package com.torberio.font;

import com.torberio.font.fontswap.FontManager;

final class FontCompareRunnable implements Runnable {
    private FontCompareActivity activity;
    private String fontFile;
    private String fontId;

    FontCompareRunnable(FontCompareActivity activity, String fontFile, String fontId) {
        this.activity = activity;
        this.fontFile = fontFile;
        this.fontId = fontId;
    }

    @Override
    public final void run() {
        // Runs off the main thread. The result is reported through the activity's handler,
        // with the application's two font-family flags passed along.
        FontManager.replaceSystemFonts(fontFile, fontId, activity.handler, activity.app.isRoboto(),
                activity.app.isMiui());
    }
}
