/*
 * Repeats one font's title in eight text rows of growing size, each drawn through applyFontPreview
 * in preview mode.
 */
package com.torberio.font.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torberio.font.model.FontItem;

public final class FontPreviewAdapter extends BaseFontAdapter {

    private Context context;

    private FontItem font;

    public FontPreviewAdapter(Context context, FontItem font) {
        this.context = context;
        this.font = font;
    }

    /**
     * Always eight rows, whatever the font.
     */
    public final int getCount() {
        return 8;
    }

    public final Object getItem(int position) {
        // Items are the row positions themselves, boxed.
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setText(font.getTitle());
        // Text sizes step by 6, from 20 at position 0 up to 62 at position 7.
        textView.setTextSize(14 + 6 * (position + 1));
        applyFontPreview(font, textView, true);
        return textView;
    }
}
