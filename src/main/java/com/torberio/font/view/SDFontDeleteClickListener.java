/*
 * Deletes one external-storage font after the user confirms: it removes the file, drops the entry
 * from the view's own fonts list and posts 13 so SDFontHandler rebinds the adapter.
 */
package com.torberio.font.view;

import android.content.DialogInterface;

import com.torberio.font.model.FontItem;

import java.io.File;

final class SDFontDeleteClickListener implements DialogInterface.OnClickListener{

	private SDFontItemLongClickListener parent;
	private int position;
	
	SDFontDeleteClickListener(SDFontItemLongClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		FontItem font = (FontItem) parent.view.fonts.get(position);
		String fontPath = font.getFontPath();
		// An empty or blank font path also falls back to the preview path, and only that one file
		// is removed, not a group of related files.
		if (fontPath ==null || fontPath.trim().length() == 0) {
			fontPath = font.getPreviewPath();
		}
		if (fontPath != null && fontPath.trim().length() > 0) {
			File file = new File(fontPath);
			if (file.exists()) {
				file.delete();
			}
		}
		parent.view.fonts.remove(position);
		parent.view.handler.sendEmptyMessage(13);
	}

}
