/*
 * Each call may show a three-button dialog whose single listener writes the user's answer back
 * into the same preferences object it was given.
 */
package com.torberio.font.fontswap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's starts in the "startCount" preferences under "count" (FontCompareActivity
 * reads the same count) and asks for a rating on the 5th start and every 10th after it (15, 25,
 * ...), until the user picks "never" ("never" flag).
 */
public final class RateDialogHelper {

	public static void showRateDialog(Activity activity, SharedPreferences prefs, String title,
			String message, String rate, String later, String never) {
		// The count rises on every call, even after "never", and is committed before the check, so
		// it counts starts rather than dialogs shown.
		int count = prefs.getInt("count", 0) + 1;
		prefs.edit().putInt("count", count).commit();
		// Example: the 14th call stores 15, and 15 % 10 == 5, so the dialog shows; the 16th call
		// returns at once.
		if (prefs.getBoolean("never", false) || count % 10 != 5) {
			return;
		}
		RateClickListener listener = new RateClickListener(activity, prefs);
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(rate, listener).setNeutralButton(later, listener)
				.setNegativeButton(never, listener).show();
	}

	/**
	 * One instance serves all three buttons and tells them apart by the which code.
	 */
	private static final class RateClickListener implements DialogInterface.OnClickListener {
		private Activity activity;
		private SharedPreferences prefs;

		RateClickListener(Activity activity, SharedPreferences prefs) {
			this.activity = activity;
			this.prefs = prefs;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// "rate" and "later" leave the flag: the dialog comes back at the next count that asks
			if (which == DialogInterface.BUTTON_POSITIVE) {
				try {
					// A device with no app for market links throws here; the exception is printed
					// and the tap does nothing more.
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + activity.getPackageName())));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				// commit writes at once, so the very next start already sees the flag.
				prefs.edit().putBoolean("never", true).commit();
			}
		}
	}
}
