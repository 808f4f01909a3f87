/*
 * Handles a click in the update dialog. With a non-blank Config.downloadUrl, it splits the URL
 * into a Bundle, starts DownloadService with that Bundle and sets Config.downloadStarted.
 * Otherwise it shows a short toast.
 */
package com.cynotro.tools.client;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cynotro.tools.client.config.Config;
import com.velnolio.service.DownloadService;

final class DownloadDialogListener implements DialogInterface.OnClickListener {
	private UpdateActivity activity;

	DownloadDialogListener(final UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (Config.downloadUrl != null && Config.downloadUrl.trim().length() > 0) {
			// start a service for download
			Intent intent = new Intent(activity, DownloadService.class);
			Bundle bundle = new Bundle();
			PushRequests.splitUrlIntoBundle(bundle, Config.downloadUrl);
			intent.putExtras(bundle);
			activity.startService(intent);
			Config.downloadStarted = true;
		} else {
			Toast.makeText(activity, StringResources.noDownloadUrl, Toast.LENGTH_SHORT).show();
		}
		// Runs on both branches, so the activity closes even when no download was started.
		dialog.dismiss();
		activity.finish();
	}
}
