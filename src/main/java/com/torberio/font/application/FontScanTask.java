/*
 * Rebuilds the shared font list of MyApplication on a background thread that startScanning starts.
 * Every line of each .meta file in FontRepository.fontDir is parsed into a FontItem, which is kept
 * only if its font or preview file exists on disk. The list is then sorted, and the default entry
 * is put in front when the app is initialized. The handler gets 0 on completion and 1 if an
 * exception escapes. The scanning flag is always cleared at the end, so a later startScanning call
 * can run again.
 */
package com.torberio.font.application;

import com.torberio.font.R;
import com.torberio.font.fetch.FontRepository;
import com.torberio.font.model.FontItem;
import com.torberio.font.fontswap.FontManager;
import com.torberio.font.fontswap.PackageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

final class FontScanTask implements Runnable {

	FontScanTask(MyApplication app) {
		this.app = app;
	}

	@Override
	public final void run() {
		try {
			// The list is cleared in place, or created anew when releaseLists has set it to null.
			if (app.fonts != null) {
				app.fonts.clear();
			} else {
				app.fonts = new ArrayList();
			}
			final File fontDir = new File(FontRepository.fontDir);
			// A missing directory counts as success with no scanned entries: it is created and 0
			// is sent, so the next scan finds it empty.
			if (!fontDir.exists()) {
				if (app.isInitialized()) {
					try {
						/*
						 * the font directory is missing: the list only holds
						 * the default font.
						 */
						FontItem f = new FontItem();
						f.setType(-1);
						f.setTitle(app.getString(R.string.default_font));
						f.setFontPath(FontManager.droidSansFallbackPath);
						f.setPreviewPath(FontManager.droidSansPath);
						app.fonts.add(f);
					} catch (Exception ex) {
						// ignored
					}
				}
				fontDir.mkdir();
				if (this.app.handler != null) {
					app.handler.sendEmptyMessage(0);
				}
				return;
			}
			// Any exception outside the per-file handling, such as iterating a null listing, falls
			// to the outer catch and sends 1 instead of 0.
			File[] metaFiles = fontDir.listFiles(new MetaFileFilter(this));
			for (File file : metaFiles) {
				BufferedReader reader = null;
				// Errors are caught per file, so a failing file loses only its remaining lines;
				// items already added, from this file or earlier ones, stay in the list.
				try {
					reader = new BufferedReader(new FileReader(file));
					String line = null;
					while ((line = reader.readLine()) != null) {
						FontItem item = FontRepository.parseFontInfo(line);
						if (item != null) {
							File f = new File(item.getFontPath());
							File p = new File(item.getPreviewPath());
							// Either file is enough; the entry is dropped only when both paths are
							// absent.
							if (f.exists() || p.exists()) {
								app.fonts.add(item);
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}

			// Sorting runs before the default entry is inserted, so the sort cannot move that
			// entry away from index 0.
			PackageUtils.sortList(app.fonts);

			if (app.isInitialized()) {
				try {
					/*
					 * the default font is always the first entry of the list.
					 */
					FontItem f = new FontItem();
					f.setType(-1);
					f.setTitle(app.getString(R.string.default_font));
					f.setFontPath(FontManager.droidSansFallbackPath);
					f.setPreviewPath(FontManager.droidSansPath);
					app.fonts.add(0, f);
				} catch (Exception ex) {
					// ignored
				}
			}

			if (app.handler != null) {
				app.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			if (app.handler != null) {
				app.handler.sendEmptyMessage(1);
			}
		} finally {
			// This runs on every exit path, including the early return, so the scanning guard is
			// never left set.
			this.app.scanning = false;
		}
	}

	private MyApplication app;
}
