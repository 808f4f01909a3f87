/*
 * Lists LocalFontInfo download entries, reusing recycled rows. Each row shows the file name, an
 * icon resource and path text, and marks installed entries with a select mark. A download button
 * appears only when PackageUtils reports the package named by getPreviewPath as not installed.
 * That button's DownloadClickListener reads this adapter's context field to start the download.
 */
package com.torberio.font.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torberio.font.R;
import com.torberio.font.model.LocalFontInfo;
import com.torberio.font.fontswap.PackageUtils;

import java.util.List;

/**
 * ad download adapter
 */
public final class AdDownloadAdapter extends BaseAdapter {

	private List items;

	/**
	 * Package-private so DownloadClickListener can start the service and log events with it.
	 */
	Context context;

	public AdDownloadAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Only swaps the list; the list view shows new rows once notifyDataSetChanged is called.
	 */
	public final void setItems(List items) {
		this.items = items;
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

	public final View getView(int position, View view, ViewGroup parent) {
		// Recycled rows keep the previous row's state, so each branch below sets background,
		// visibility and listener explicitly.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.download_app_item, null);
		}
		ImageView icon = (ImageView) view.findViewById(R.id.waps_ad_icon);
		ImageView select = (ImageView) view.findViewById(R.id.follower_select);
		TextView title = (TextView) view.findViewById(R.id.app_title);
		TextView desc = (TextView) view.findViewById(R.id.app_desc);
		ImageView btnDownload = (ImageView) view
				.findViewById(R.id.app_download);
		LocalFontInfo info = (LocalFontInfo) items.get(position);
		title.setText(info.getFileName());
		icon.setImageResource(info.getStatus());
		desc.setText(info.getPath());
		if (info.isInstalled()) {
			icon.setBackgroundResource(R.drawable.appicon_circular);
			select.setVisibility(View.VISIBLE);
		} else {
			icon.setBackgroundResource(R.drawable.appicon_circular_deselected);
			select.setVisibility(View.GONE);
		}

		// getPreviewPath is passed as the package name to check. When that package is installed,
		// INVISIBLE hides the button but keeps its layout space.
		if (!PackageUtils.isPackageInstalled(context, info.getPreviewPath())) {
			btnDownload.setVisibility(View.VISIBLE);
			btnDownload.setOnClickListener(new DownloadClickListener(this,
                    info));
		} else {
			btnDownload.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
