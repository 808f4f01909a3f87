/*
 * Holds a shared helper for font adapters that draws a title in the font's preview file and
 * chooses the sample text by language.
 */
package com.torberio.font.adapter;

import android.graphics.Typeface;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.model.FontItem;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class BaseFontAdapter extends BaseAdapter {
    /**
     * Returns false only when the file at getIconPath is missing, and leaves the title untouched
     * in that case. Otherwise it returns true, even when loading failed and the typeface fell back
     * to DEFAULT.
     */
    protected static boolean applyFontPreview(FontItem fontItem, TextView title, boolean preview) {
        boolean isSet = false;
        File previewFile = new File(fontItem.getIconPath());
        boolean previewAvailable = previewFile.exists();
        try {
            if (previewAvailable) {
                // 只应用预览图标字体
                title.setTypeface(Typeface.createFromFile(previewFile));

                if (MyApplication.isSupportedLanguage()) {
                    // 如果是支持国际版字体的语言地区，则按照字体名称字数显示等量的数字
                    int size = fontItem.getTitle().length();
                    String digits = "1234567890";
                    // Gives one digit per title character, capped at ten. A 6-letter title gives
                    // "123456" and a 14-letter one gives "1234567890"; an empty title gives "", so
                    // the existing text is kept.
                    String digitPreview = digits.substring(0, Math.min(size, digits.length()));
                    if (digitPreview != null && digitPreview.trim().length() > 0) {
                        title.setText(digitPreview);
                    }
                } else {
                    // Only preview mode checks the device language: en, es, fr and ru show the
                    // font title, and any other language shows the example string.
                    if (preview) {
                        String[] languages = {"en", "es", "fr", "ru"};
                        String currentLanguage = Locale.getDefault().getLanguage();

                        Set<String> languageSet = new HashSet<String>();
                        for(String s : languages) {
                            languageSet.add(s);
                        }

                        if(languageSet.contains(currentLanguage)) {
                            title.setText(fontItem.getTitle());
                        } else {
                            title.setText(R.string.example);
                        }
                    } else {
                        title.setText(fontItem.getTitle());
                    }
                }
            } else {
                // no preview font file
                return isSet;
            }
        } catch (Exception e) {
            // Any failure inside the try, such as a font file that cannot be loaded, resets the
            // typeface but still returns true.
            title.setTypeface(Typeface.DEFAULT);
        }
        return true;
    }
}
