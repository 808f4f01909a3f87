/*
 * Starts a font install from a confirm dialog: it closes the dialog, shows the list view's
 * progress dialog and runs FontInstallTask on a new thread so the file work stays off the UI
 * thread.
 */
package com.torberio.font.view;

import android.content.DialogInterface;

import com.torberio.font.model.FontItem;

final class FontInstallClickListener implements DialogInterface.OnClickListener {

	private LocalFontItemClickListener itemListener;
	private FontItem font;

	FontInstallClickListener(LocalFontItemClickListener itemListener,
			FontItem font) {
		this.itemListener = itemListener;
		this.font = font;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		itemListener.view.progressDialog.show();
		new Thread(new FontInstallTask(itemListener.view, font)).start();
	}

}
