package com.torberio.font.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torberio.font.R;
import com.torberio.font.fontswap.AppLauncher;

/**
 * Offered once app.isMiui() is true. It restores the default font and confirms with a long toast.
 */
final class UseFontClickListener implements DialogInterface.OnClickListener {

	private LocalFontItemClickListener itemListener;

	UseFontClickListener(LocalFontItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppLauncher.restoreDefaultFont(itemListener.view.context);
		Toast.makeText(itemListener.view.context,
				itemListener.view.context.getString(R.string.default_font_restored),
				Toast.LENGTH_LONG).show();
	}

}
