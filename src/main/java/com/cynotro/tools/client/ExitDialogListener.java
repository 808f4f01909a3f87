/*
 * On any button, dismisses the dialog and finishes the owning UpdateActivity.
 */
package com.cynotro.tools.client;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	private UpdateActivity activity;

	ExitDialogListener(final UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
		activity.finish();
	}
}
