/*
 * The worker body of the online list load: it fetches the fonts, builds the adapter off the main
 * thread and reports through the view's handler.
 */
package com.torberio.font.view;

import com.torberio.font.adapter.FontDetailAdapter;
import com.torberio.font.fetch.FontRepository;

final class OnlineFontLoadTask implements Runnable {

	private OnlineFontListView view;

	OnlineFontLoadTask(OnlineFontListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// A blank type asks the server for its default list.
			view.fonts.addAll(FontRepository.loadFonts(view.context, null));
			view.adapter = new FontDetailAdapter(view.fonts, view.context);
			view.handler.sendEmptyMessage(11);
		} catch (Exception e) {
			// Any failure, network or parse, sends 12, so the handler still closes the progress
			// dialog.
			view.handler.sendEmptyMessage(12);
		}
	}

}
