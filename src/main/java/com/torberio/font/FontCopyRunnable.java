/*
 * Background copy started by AppLaunchClickListener: it creates the target folder if needed and
 * copies each of the application's fonts into it as title plus .ttf, skipping missing sources and
 * files already there.
 */
package com.torberio.font;

import com.torberio.font.application.MyApplication;
import com.torberio.font.model.FontItem;
import com.torberio.font.fontswap.FileUtil;

import java.io.File;
import java.util.List;

final class FontCopyRunnable implements Runnable {
    private AppLaunchClickListener holder;

    FontCopyRunnable(AppLaunchClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        try {
            File fontFolder = new File(holder.fontDirectory);
            if (!fontFolder.exists()) {
                fontFolder.mkdirs();
            }
            MyApplication app = (MyApplication) (holder.activity.getApplicationContext());
            List<FontItem> list = app.getFontsCopy();
            for (FontItem item : list) {
                File sourceFile = new File(item.getFontPath());
                // Plain concatenation, so fontDirectory must end with a separator; any exception,
                // such as a null font path, ends the whole loop through the catch below.
                File targetFile = new File(holder.fontDirectory + item.getTitle() + ".ttf");
                if (sourceFile.exists() && !targetFile.exists()) {
                    FileUtil.copyFile(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
