/*
 * Builds and fires intents that leave this app for another one. Every intent gets
 * FLAG_ACTIVITY_NEW_TASK because the context passed in may be the application rather than an
 * activity, and Android refuses to start an activity from a non-activity context without that
 * flag. The one-argument launchApp picks its target from MyApplication.isMiui(). resetSystemFont
 * and restoreDefaultFont just call it, so all three open the same screen. No method catches
 * ActivityNotFoundException, so it reaches the caller when the target is absent.
 */
package com.torberio.font.fontswap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.torberio.font.application.MyApplication;

/**
 * Opens other apps: a given activity, or the place where this device applies fonts.
 */
public final class AppLauncher {

	/** MIUI applies fonts and themes, the .mtz this app writes among them, in its theme manager */
	private static final String MIUI_THEME_PACKAGE = "com.android.thememanager";

	/**
	 * Starts the activity launchClass of packageName.
	 */
	public static void launchApp(Context context, String packageName, String launchClass) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(new ComponentName(packageName, launchClass));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens where the user picks the font: on MIUI (app.isMiui()) the theme manager, which applies
	 * the theme just written to /sdcard/MIUI/theme; elsewhere (Samsung, after a font apk is
	 * installed) the display settings, which hold the font style choice.
	 */
	public static void launchApp(Context context) {
		Intent intent;
		// The application context must be a MyApplication, or this cast throws ClassCastException.
		if (((MyApplication) context.getApplicationContext()).isMiui()) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// setPackage narrows the launcher intent to the theme manager's own entry activity.
			intent.setPackage(MIUI_THEME_PACKAGE);
		} else {
			intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Samsung: the default font is chosen back in the font style settings.
	 */
	public static void resetSystemFont(Context context) {
		launchApp(context);
	}

	/**
	 * MIUI: the default font comes back by applying the default theme in the theme manager.
	 */
	public static void restoreDefaultFont(Context context) {
		launchApp(context);
	}
}
