/*
 * Deletes a local font's files after the user confirms, then removes the entry from the app's font
 * list and posts message 10 so LocalFontHandler shows a toast and rebinds the list.
 */
package com.torberio.font.view;

import android.content.DialogInterface;

import com.torberio.font.model.FontItem;

import java.io.File;

final class FontDeleteClickListener implements DialogInterface.OnClickListener{

	private LocalFontItemLongClickListener parent;
	private int position;
	
	FontDeleteClickListener(LocalFontItemLongClickListener parent, int position){
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FontItem font = (FontItem) parent.view.app.getFontsCopy().get(position);
		String fontPath = font.getFontPath();
		if (fontPath == null) {
			fontPath = font.getPreviewPath();
		}
		if (fontPath != null && fontPath.trim().length() > 0) {
			// Cuts the path at its last dash, so a font at /x/abc-zh.ttf gives the base /x/abc;
			// each suffix below is appended to it and only files that exist are deleted.
			fontPath = fontPath.substring(0, fontPath.lastIndexOf("-"));
			String[] delFiles = { "-zh.ttf", "-en.ttf", ".meta", ".zip", ".apk" };
			for (int i = 0; i < delFiles.length; i++) {
				String delFilePath = fontPath + delFiles[i];
				File file = new File(delFilePath);
				if (file.exists()) {
					file.delete();
				}
			}
		}
		parent.view.app.removeFont(position);
		// Sent after removeFont so the handler's fresh getFontsCopy() no longer holds the deleted
		// entry.
		parent.view.handler.sendEmptyMessage(10);
	}

}
