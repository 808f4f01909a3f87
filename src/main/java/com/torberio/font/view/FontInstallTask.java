/*
 * Runs on a background thread to replace the system fonts with the chosen font's font and preview
 * files, passing the list's handler and the app's device flags along.
 */
package com.torberio.font.view;

import java.io.File;

import com.torberio.font.model.FontItem;
import com.torberio.font.fontswap.FontManager;
import com.torberio.font.fontswap.FontZipUtils;

final class FontInstallTask implements Runnable {

	private LocalFontListView view;
	private FontItem font;

	FontInstallTask(LocalFontListView view, FontItem font) {
		this.view = view;
		this.font = font;
	}

	@Override
	public final void run() {
		File fontFile = new File(font.getFontPath());
		File fontPreviewFile = new File(font.getPreviewPath());
		// Both files must already exist; otherwise the fonts are unzipped first and the replace
		// runs with the same paths.
		if (fontFile.exists() && fontPreviewFile.exists()) {
			FontManager.replaceSystemFonts(font.getFontPath(),
					font.getPreviewPath(), view.handler,
					view.app.isRoboto(), view.app.isMiui());
		} else {
			if (FontZipUtils.unzipFonts(view.context)) {
				FontManager.replaceSystemFonts(font.getFontPath(),
						font.getPreviewPath(), view.handler,
						view.app.isRoboto(), view.app.isMiui());
			} else {
				// LocalFontHandler has no case for 14, so its default branch runs, which still
				// dismisses the progress dialog.
				view.handler.sendEmptyMessage(14);
			}
		}

	}

}
