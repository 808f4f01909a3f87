/*
 * Runs the reset button from the local list's placeholder dialog: it closes the dialog, calls
 * AppLauncher.resetSystemFont with the list's context and shows a success toast.
 */
package com.torberio.font.view;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torberio.font.R;
import com.torberio.font.fontswap.AppLauncher;

final class ResetFontClickListener implements DialogInterface.OnClickListener {

	private LocalFontItemClickListener itemListener;

	ResetFontClickListener(LocalFontItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppLauncher.resetSystemFont(itemListener.view.context);
		Toast.makeText(itemListener.view.context, R.string.reset_font_success,
				Toast.LENGTH_LONG).show();

	}

}
