/*
 * Shows FontItem details in a list, inflating a fresh font_info_item row for each call. Each row's
 * title is drawn with the font's preview file through applyFontPreview, and then the description
 * is filled in. For supported languages the size and status icons are also filled in; other
 * languages hide them.
 */
package com.torberio.font.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotro.tools.client.util.StorageUtils;
import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.model.FontItem;

import java.util.List;

public final class FontDetailAdapter extends BaseFontAdapter {

    private List fonts;
    private Context context;

    public FontDetailAdapter(List fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
    }

    public final int getCount() {
        return fonts.size();
    }

    public final Object getItem(int position) {
        return fonts.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * convertView is ignored, so each text view starts with its layout text, and the appends below
     * never repeat.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        FontItem fontItem = (FontItem) fonts.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.font_info_item, null);
        TextView title = (TextView) view.findViewById(R.id.font_title);
        TextView size = (TextView) view.findViewById(R.id.font_size_text);
        TextView desc = (TextView) view.findViewById(R.id.font_desc_text);
        ImageView select = (ImageView) view
                .findViewById(R.id.font_select_image);
        ImageView enable = (ImageView) view
                .findViewById(R.id.font_enable_image);
        ImageView download = (ImageView) view
                .findViewById(R.id.font_download_image);
        // Set first so the title stays as getTitle when applyFontPreview finds no preview file.
        // For supported languages, that call replaces it with digits.
        title.setText(fontItem.getTitle());
        title.setTextColor(Color.BLACK);
        applyFontPreview(fontItem, title, false);
        long sizev = fontItem.getSize();
        // A null description falls back to the no_about_info string, which is appended after the
        // label already in the layout.
        String desctext = fontItem.getDescription() == null ? context
                .getString(R.string.no_about_info) : fontItem
                .getDescription();
        desc.setText(desc.getText().toString() + desctext);
        if (MyApplication.isSupportedLanguage()) {
            size.setVisibility(View.VISIBLE);
            size.setText(size.getText().toString()
                    + StorageUtils.formatSize(sizev));
            // Each icon background is overridden only when its flag is false; when the flag is
            // true, the layout's own background stays.
            if (!fontItem.isSelected()) {
                select.setBackgroundResource(R.drawable.font_select);
            }
            if (!fontItem.isDownloaded()) {
                download.setBackgroundResource(R.drawable.font_downloaded);
            }
            if (!fontItem.isEnabled()) {
                enable.setBackgroundResource(R.drawable.font_disabled);
            }

        } else {
            size.setVisibility(View.INVISIBLE);
            select.setVisibility(View.INVISIBLE);
            download.setVisibility(View.INVISIBLE);
            enable.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
