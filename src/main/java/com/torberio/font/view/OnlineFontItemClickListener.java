/*
 * Handles a tap on the online list: it sets the tapped font as the application's current font and
 * starts the detail screen with "pos" and "hasDownloaded" extras.
 */
package com.torberio.font.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torberio.font.ShowFontDetailActivity;
import com.torberio.font.model.FontItem;

import java.util.List;

final class OnlineFontItemClickListener implements AdapterView.OnItemClickListener {

	private OnlineFontListView view;

	OnlineFontItemClickListener(OnlineFontListView view) {
		this.view = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
		FontItem font = (FontItem) view.fonts.get(position);
		view.app.setCurrentFont(font);
		boolean hasDownloaded = false;
		// A font already downloaded (same id in the local list) opens the compare screen from the
		// detail screen, so pos then indexes the local list handed to it.
		List local = view.app.getFontsCopy();
		for (int i = 0; i < local.size(); i++) {
			// Matching uses getType() == and the first match wins; with no match, pos stays the
			// online index and the app's font list is left unchanged.
			if (((FontItem) local.get(i)).getType() == font.getType()) {
				view.app.setFontList(local);
				position = i;
				hasDownloaded = true;
				break;
			}
		}
		Intent intent = new Intent(view.context, ShowFontDetailActivity.class);
		intent.putExtra("pos", position);
		intent.putExtra("hasDownloaded", hasDownloaded);
		view.context.startActivity(intent);
	}

}
