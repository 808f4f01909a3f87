/*
 * Holds process-wide app state: one-way flags, lists, the current font and tab, and the scanned
 * font list. startScanning runs FontScanTask on a new thread, and the task refills fonts and
 * reports back through handler. The fonts, handler and scanning fields are package-private so that
 * the task can write them directly.
 */
package com.torberio.font.application;

import android.app.Application;
import android.os.Handler;

import com.cynotro.tools.client.util.StorageUtils;
import com.torberio.font.model.FontItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyApplication extends Application {

	private List fontList;
	private boolean loading;
	private boolean initialized; // default font entry is added to the scanned list
	private boolean miui;
	private boolean rooted;
	private boolean updating;
	private boolean tipShown;
	private boolean samsung;
	private boolean roboto;
	private FontItem currentFont;
	private static MyApplication instance;
	private List recommendList;
	private String currentTab;
	Handler handler; // receives 0 when a scan succeeds, 1 when it fails
	/**
	 * Rebuilt by each scan; when the app is initialized, index 0 holds the default font entry, so
	 * removeFont(0) removes that entry.
	 */
	List fonts = new ArrayList();
	private java.lang.Boolean pending = null;
	boolean scanning = false; // is scan fonts task running or not

	public final void removeFont(int i) {
		fonts.remove(i);
	}

	public final void setHandler(Handler h) {
		this.handler = h;
	}

	public final void setCurrentFont(FontItem f) {
		currentFont = f;
	}

	public final void setCurrentTab(String s) {
		currentTab = s;
	}

	public final void setFontList(List l) {
		fontList = l;
	}

	public final void setLoading(boolean b) {
		loading = b;
	}

	public final void setRecommendList(List l) {
		recommendList = l;
	}

	public final void setUpdating(boolean b) {
		updating = b;
	}

	/**
	 * Like the other mark methods, this only ever sets its flag to true, and no method here resets
	 * it.
	 */
	public final void markRooted() {
		rooted = true;
	}

	public final boolean isRooted() {
		return rooted;
	}

	public final boolean isInitialized() {
		return initialized;
	}

	public final void markInitialized() {
		initialized = true;
	}

	public final boolean isLoading() {
		return loading;
	}

	public final boolean isSamsung() {
		return samsung;
	}

	public final void markSamsung() {
		samsung = true;
	}

	public final boolean isMiui() {
		return miui;
	}

	public final void markMiui() {
		miui = true;
	}

	public final String getCurrentTab() {
		return currentTab;
	}

	public final FontItem getCurrentFont() {
		return currentFont;
	}

	public final List getFontList() {
		return fontList;
	}

	public final boolean isTipShown() {
		return tipShown;
	}

	public final void markTipShown() {
		tipShown = true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored when the platform creates the application object.
		instance = this;
	}

	/**
	 * Returns a new list that can be changed without affecting fonts, but its elements are the
	 * same FontItem objects.
	 */
	public final List getFontsCopy() {
		final List listCopy = new ArrayList();
		listCopy.addAll(fonts);
		return listCopy;
	}

	public final List getRecommendList() {
		return recommendList;
	}

	public final boolean isRoboto() {
		return roboto;
	}

	public final void markRoboto() {
		roboto = true;
	}

	// true for every language except ja, ko, en, es, ru and fr
	public static boolean isSupportedLanguage() {
		String languageCode = Locale.getDefault().getLanguage();
		if ("ja".equals(languageCode) || "ko".equals(languageCode)
				|| "en".equals(languageCode) || "es".equals(languageCode)
				|| "ru".equals(languageCode) || "fr".equals(languageCode)) {
			return false;
		}
		return true;
	}

	/**
	 * After this, fonts is null until the next scan, which creates a new list.
	 */
	public final void releaseLists() {
		fontList = null;
		fonts = null;
		recommendList = null;
	}

	/**
	 * The flag is set before the thread starts, so repeated calls during a scan do nothing.
	 * Without external storage, the flag is cleared at once and 1 is sent, the same code as a
	 * failed scan.
	 */
	public final void startScanning() {
		if (!scanning) {
			scanning = true;
			if (StorageUtils.isExternalStorageAvailable()) {
				new Thread(new FontScanTask(this)).start();
			} else {
				this.scanning = false;
				if (this.handler != null) {
					this.handler.sendEmptyMessage(1);
				}
			}
		}
	}
}
