/*
 * Keeps a lazily built list of .ttf files found under the MyFont folder on external storage,
 * shared through one instance. getFontFiles rescans when invalidate has been called or the list is
 * empty; otherwise it returns the cached list.
 */
package com.torberio.font.fetch;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LocalFontManager {
	
	private static LocalFontManager instance = null;
	
	private List fontFiles = new ArrayList();
	
	private boolean dirty = true;
	
	private LocalFontManager() {
	}
	
	public static LocalFontManager getInstance() {
		if (instance == null) {
			instance = new LocalFontManager();
		}
		
		return instance;
	}
	
	public synchronized final void invalidate() {
		dirty = true;
	}
	
	/**
	 * Returns the internal list itself, so a later rescan clears and refills the object a caller
	 * already holds. The suffix match ignores case, and TrueFileFilter descends into every
	 * subfolder, so a/b/Font.TTF is included.
	 */
	public synchronized final List getFontFiles() {
		if (fontFiles.size() == 0 || dirty) {
			fontFiles.clear();
			
			File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MyFont");
	        if(!dir.exists()){
	            dir.mkdirs();
	        }

	        // collect the .ttf files found under the folder
	        SuffixFileFilter filter = new SuffixFileFilter("ttf", IOCase.INSENSITIVE);
	        Iterator iterator = FileUtils.listFiles(dir, filter, TrueFileFilter.INSTANCE).iterator();
	        while (iterator.hasNext()) {
	            fontFiles.add(iterator.next());
	        }
		}
		
		dirty = false;
		return fontFiles;
	}
}
