/*
 * Lists FontItem rows, inflating a fresh font_item row for each position. Regular fonts draw their
 * title with applyFontPreview and, for supported languages, show the formatted size and status
 * icons. The type -1 entry instead loads the typeface at FontManager.droidSansFallbackPath for
 * both the title and the preview button. Status icons are hidden up front for unsupported
 * languages.
 */
package com.torberio.font.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotro.tools.client.util.StorageUtils;
import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.model.FontItem;
import com.torberio.font.fontswap.FontManager;

import java.util.List;

public final class FontListAdapter extends BaseFontAdapter{

    private List fonts;
    private Context context;

    public FontListAdapter(List fonts ,Context context){
        this.fonts = fonts;
        this.context = context;
    }
    /**
     * Replaces the list without notifying, so callers must refresh the view themselves.
     */
    public final void setFonts(List fonts){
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

    /**
     * Because convertView is ignored, appending the size to the layout's label text never stacks
     * up across calls.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        FontItem fontItem = (FontItem)fonts.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.font_item, null);
        TextView title = (TextView) view.findViewById(R.id.font_title);
        TextView size = (TextView) view.findViewById(R.id.font_size_text);
        ImageView select = (ImageView)view.findViewById(R.id.font_select_image);
        ImageView enable = (ImageView)view.findViewById(R.id.font_enable_image);
        ImageView download = (ImageView)view.findViewById(R.id.font_download_image);
        Button previewButton = (Button)view.findViewById(R.id.font_preview_button);
        title.setText(fontItem.getTitle());
        if(!MyApplication.isSupportedLanguage()){
            select.setVisibility(View.INVISIBLE);
            download.setVisibility(View.INVISIBLE);
            enable.setVisibility(View.INVISIBLE);
        }

        // -1 marks the system default font
        if (fontItem.getType() != -1) {
            applyFontPreview(fontItem, title,false);
            long sizev = fontItem.getSize();
            if(MyApplication.isSupportedLanguage()){
                size.setVisibility(View.VISIBLE);
                size.setText(size.getText().toString()
                        + StorageUtils.formatSize(sizev));
                // Backgrounds change only when the flag is false; otherwise the layout default
                // remains.
                if(!fontItem.isSelected()){
                    select.setBackgroundResource(R.drawable.font_select);
                }
                if(!fontItem.isDownloaded()){
                    download.setBackgroundResource(R.drawable.font_downloaded);
                }
                if(!fontItem.isEnabled()){
                    enable.setBackgroundResource(R.drawable.font_disabled);
                }

            }else{
                size.setVisibility(View.INVISIBLE);
            }
        } else {
            // tf stays null when loading throws, so the preview button keeps its font and only the
            // title falls back to DEFAULT.
            Typeface tf = null;
            try {
                tf = Typeface.createFromFile(FontManager.droidSansFallbackPath);
                title.setTypeface(tf);
            } catch (Exception e) {
                title.setTypeface(Typeface.DEFAULT);
            }
            if(tf!=null)
                previewButton.setTypeface(tf);
            // GONE removes the size field from the layout for this entry, while regular fonts in
            // unsupported languages only hide it with INVISIBLE.
            size.setVisibility(View.GONE);
        }
        return view;
    }
}
