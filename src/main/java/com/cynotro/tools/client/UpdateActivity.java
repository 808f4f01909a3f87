/*
 * An activity with no layout of its own: onCreate shows a two-button prompt and hands this
 * activity to each button's listener, which then acts on the user's choice.
 */
package com.cynotro.tools.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.torberio.font.R;

/**
 * Asks whether to download the new version: "sure" downloads Config.downloadUrl, "cancel" closes.
 */
public final class UpdateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setCancelable(false) blocks the back key and outside taps, so the prompt only ends
		// through one of its two buttons.
		new AlertDialog.Builder(this).setTitle(R.string.client_prompt).setMessage(R.string.client_updatecontent)
				.setPositiveButton(R.string.client_sure, new DownloadDialogListener(this))
				.setNegativeButton(R.string.client_cancel, new ExitDialogListener(this))
				.setCancelable(false).show();
	}
}
