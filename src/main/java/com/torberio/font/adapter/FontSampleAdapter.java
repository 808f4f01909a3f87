/*
 * Lists sample fonts, inflating a fresh font_detail_item row for each position. Position 0 shows
 * the font_default_txt string with no size. Every other row loads its font file into a typeface
 * used for both the title and the size text, and shows that file's size.
 */
package com.torberio.font.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynotro.tools.client.util.StorageUtils;
import com.torberio.font.R;
import com.torberio.font.model.FontItem;

import java.io.File;
import java.util.List;

/**
 * Sample fonts adaptor
 */
public final class FontSampleAdapter extends BaseAdapter {
    private List fonts;
    private Context context;

    public FontSampleAdapter(List fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
    }

    public final void setFonts(List fonts) {
        this.fonts = fonts;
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

    public final View getView(int position, View convertView, ViewGroup parent) {
        FontItem fontItem = (FontItem) fonts.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.font_detail_item, null);
        TextView title = (TextView) view.findViewById(R.id.font_title);
        title.setText(fontItem.getTitle());
        TextView txtSize = (TextView) view.findViewById(R.id.font_size_text);
        txtSize.setVisibility(View.VISIBLE);

        // Position 0 is treated as the default entry regardless of what the item holds.
        if (position != 0) {
            String fontPath = fontItem.getFontPath();
            // A null or blank font path falls back to the preview path.
            if (null == fontPath || fontPath.trim().length() == 0) {
                fontPath = fontItem.getPreviewPath();
            }
            Typeface tf = null;
            try {
                tf = Typeface.createFromFile(fontPath);
            } catch (Exception e) {
                e.printStackTrace();
                // A file that cannot be loaded is still listed, drawn in the default typeface.
                tf = Typeface.DEFAULT;
            }
            title.setTypeface(tf);
            // File.length returns 0 for a missing file, so the row then shows a formatted zero
            // size.
            long size = new File(fontPath).length();
            txtSize.setText(txtSize.getText().toString()
                    + StorageUtils.formatSize(size));
            txtSize.setTypeface(tf);
        } else {
            title.setText(R.string.font_default_txt);
            // The position 0 row hides the size label and skips all font loading.
            txtSize.setVisibility(View.GONE);
        }
        return view;
    }
}
