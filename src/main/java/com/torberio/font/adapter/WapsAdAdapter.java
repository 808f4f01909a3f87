/*
 * Lists aq objects in fresh waps_ad_item rows, filling the title, size and description from b(),
 * e() and d(). It binds a WapsAdClickListener to each row. showIcons decides whether the icon is
 * drawn and which event name that listener logs.
 */
package com.torberio.font.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.waps.aq;
import com.torberio.font.R;

import java.util.List;

/**
 * waps ad adaptor
 */
public final class WapsAdAdapter extends BaseAdapter {

    private List items;

    /**
     * Package-private, like showIcons, so WapsAdClickListener can read them.
     */
    Context context;
    
    boolean showIcons;

    public WapsAdAdapter(Context context, List items, boolean showIcons) {
        this.items = items;
        this.context = context;
        this.showIcons = showIcons;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.waps_ad_item, null);
        TextView title = (TextView) view.findViewById(R.id.waps_ad_title);
        TextView size = (TextView) view.findViewById(R.id.waps_ad_size);
        TextView desc = (TextView) view.findViewById(R.id.waps_ad_desc);
        ImageView icon = (ImageView) view.findViewById(R.id.waps_ad_icon);
        ImageButton btnDownload = (ImageButton) view.findViewById(R.id.waps_ad_download);
        aq ad = (aq) items.get(position);
        title.setText(ad.b());
        // The value of e() is shown with "MB" appended as-is.
        size.setText(ad.e() + "MB");
        desc.setText(ad.d());
        if(showIcons){
            icon.setImageBitmap(ad.c());
        } else {
            // GONE frees the icon's space; c() is not called in this case.
            icon.setVisibility(View.GONE);
        }
        // Each fresh row gets its own listener, bound to this row's object.
        btnDownload.setOnClickListener(new WapsAdClickListener(this, ad));
        return view;
    }
}
