/*
 * Base activity that builds a shared options menu and answers each selection with an alert dialog.
 * onCreate must run first: it caches the application object and a progress dialog, and
 * onCreateOptionsMenu reads app to decide whether the service entry appears. Every selection
 * starts from a builder pre-filled with the offline prompt, which the about, push and recommend
 * branches then overwrite. The push entry's title and its dialog both follow the "isPushEnable"
 * flag in the private "push" preferences, which counts as true when it was never written.
 */
package com.torberio.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.torberio.font.application.MyApplication;

public abstract class AbstractMenuActivity extends Activity {
	
	protected MyApplication app;
	/**
	 * Kept so the push entry can be found after the menu is built; it is only set in
	 * onCreateOptionsMenu.
	 */
	MenuItem pushMenuItem;
	
	protected ProgressDialog progressDialog;
	/**
	 * Returns the builder without showing it, so callers can add buttons first.
	 */
	protected final AlertDialog.Builder createAlertDialog(String title, String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setMessage(text);
		return builder;
	}

	protected final void showErrorDialog(Context context, int resId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alert).setMessage(resId);
		// The positive button hands this activity to ConfirmDialogListener; the neutral button has
		// no listener and only closes the dialog.
		builder.setPositiveButton(R.string.exit, new ConfirmDialogListener(this));
		builder.setNeutralButton(R.string.cancel, null);
		builder.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (MyApplication) this.getApplicationContext();
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_TRADITIONAL);
		progressDialog.setTitle(R.string.alert);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids: FIRST is service (added only once app reports it is initialized), +1 feedback,
		// +4 share, +2 about, +3 push; items are added in a different order from their ids.
		if(app.isInitialized()) {
			menu.add(0, Menu.FIRST, 0, R.string.service);
		}
		menu.add(0, Menu.FIRST + 1, 0, R.string.feedback);
		menu.add(0, Menu.FIRST + 4, 0, R.string.share);
		menu.add(0, Menu.FIRST + 2, 0, R.string.about);
		menu.add(0, Menu.FIRST + 3, 0, R.string.push);
		pushMenuItem = menu.findItem(Menu.FIRST + 3);
		SharedPreferences preferences = getSharedPreferences("push", MODE_PRIVATE);
		boolean isPushEnable = preferences.getBoolean("isPushEnable", true);
		// A missing flag reads as enabled, so the title switches to the disabled string only after
		// the flag was stored as false.
		if(!isPushEnable){
			pushMenuItem.setTitle(R.string.disabled);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Only the service branch keeps this title and message; the other branches replace them
		// before showing.
		AlertDialog.Builder builder = this.createAlertDialog(this.getString(R.string.alert), this
				.getString(R.string.offline_prompt));
		switch (item.getItemId()) {
		case Menu.FIRST:
			builder.setPositiveButton(R.string.confirm, new ProgressStartListener(this));
			builder.setNegativeButton(R.string.offline_cancel, null);
			builder.show();
			break;
		case Menu.FIRST + 1:
			com.umeng.fb.h.a(this);
			break;
		case Menu.FIRST + 2:
			// Falls back to an empty string, so if package info can't be read the "##" placeholder
			// is removed instead of the dialog failing.
			String versionName = "";
			try {
				versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			builder.setIcon(R.drawable.appicon);
			builder.setTitle(this.getString(R.string.about_app)).setMessage(
					this.getString(R.string.about_app_message).replaceAll("##", versionName)).setPositiveButton(
					R.string.confirm, null);
			try {
				// If the manifest declares no meta-data, metaData is null; the empty catch then
				// simply leaves out the update button.
				boolean isFirst = this.getPackageManager().getApplicationInfo(
						this.getPackageName(), PackageManager.GET_META_DATA).metaData
						.getBoolean("IS_FIRST");
				if (isFirst) {
					builder.setNegativeButton(R.string.update, new UpdateClickListener(this));
				}
			} catch (Exception ex) {
			}
			builder.show();
			break;
		case Menu.FIRST + 3:
			SharedPreferences preferences = this.getSharedPreferences(
					"push", MODE_PRIVATE);
			boolean isPushEnable = preferences.getBoolean("isPushEnable", true);
			// The dialog offers the opposite of the current state, and the listener receives the
			// preferences so it can store the new flag.
			if (isPushEnable) {
				builder.setTitle(R.string.disable_push);
				builder.setMessage(R.string.disable_push_explain);
				builder.setPositiveButton(R.string.disable_push_confirm, new PushDisableListener(this,
						preferences)).setNegativeButton(R.string.push_cancel, null);
			} else {
				builder.setTitle(R.string.enable_push);
				builder.setMessage(R.string.enable_push_explain);
				builder.setPositiveButton(R.string.enable_push_confirm, new PushEnableListener(this,
						preferences)).setNegativeButton(R.string.push_cancel, null);
			}
			builder.show();
			break;
		case Menu.FIRST + 4:
			builder.setTitle(R.string.recommend).setMessage(R.string.recommend_message).setPositiveButton(R.string.confirm, null);
			builder.show();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
