/*
 * Accepts only names ending in ".meta", case-sensitively, so FontScanTask reads just those files.
 */
package com.torberio.font.application;

import java.io.File;
import java.io.FilenameFilter;

final class MetaFileFilter implements FilenameFilter {

	MetaFileFilter(FontScanTask task) {
		this.task = task;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		return filename.endsWith(".meta");
	}

	private FontScanTask task;
}
