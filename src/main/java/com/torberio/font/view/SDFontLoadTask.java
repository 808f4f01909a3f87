package com.torberio.font.view;

import com.torberio.font.fetch.LocalFontManager;
import com.torberio.font.adapter.FontSampleAdapter;
import com.torberio.font.model.FontItem;
import com.torberio.font.fontswap.PackageUtils;

import java.io.File;
import java.util.List;

/**
 * Scans for font files on a background thread and fills the view's fonts list, then builds the
 * adapter and posts 11; any exception posts 12 instead.
 */
final class SDFontLoadTask implements Runnable {

	private SDFontListView view;
	
	SDFontLoadTask(SDFontListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			LocalFontManager.getInstance().invalidate();
			List<File> files = (List<File>) LocalFontManager.getInstance().getFontFiles();
			for (File file : files) {
				FontItem item = new FontItem();
				item.setTitle(file.getName());
				// Files of at least 1 MiB (1048576 bytes) count as full fonts and smaller ones as
				// previews, so a 300 KB file gets only a preview path.
				if (file.length() >= 1024 * 1024) {
					item.setFontPath(file.getAbsolutePath());
				} else {
					item.setPreviewPath(file.getAbsolutePath());
				}
				view.fonts.add(item);
			}
			PackageUtils.sortList(view.fonts);
			FontItem placeholder = new FontItem();
			placeholder.setType(-1);
			// Inserted after sorting so it stays at row 0, the row both SD click listeners skip.
			view.fonts.add(0, placeholder);
			
			view.adapter = new FontSampleAdapter(view.fonts, view.context);
			view.handler.sendEmptyMessage(11);
		} catch (Exception e) {
			view.handler.sendEmptyMessage(12);
		}

	}

}
