/*
 * Exercises MainActivity's local and SD-card font lists, FontCompareActivity's paging and apply
 * results, and the dialogs for the default entry, deletion and the per-device install paths. put()
 * lays down a downloaded font in FontRepository.fontDir as TTF copies, a version file and a .meta
 * written by FontRepository.saveFontInfo. myFonts() fills MyFont on external storage for the SD
 * list. Applying a font writes under DEVICE, the folder named by SU_ROOT, which prepare and
 * removeDevice empty so replaced system fonts never carry over between tests. The dialog helpers
 * read the latest AlertDialog from Robolectric's shadows and idle the main looper after a button
 * so posted work finishes before the asserts.
 */
package com.torberio.font;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torberio.font.application.MyApplication;
import com.torberio.font.fetch.FontRepository;
import com.torberio.font.fontswap.FontManager;
import com.torberio.font.model.FontItem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/** Local and SD-card fonts, the compare screen and applying a font. */
public class LocalFontsTest extends AppTest {
	/**
	 * new File(null) throws, so the class fails to load unless SU_ROOT is set in the environment.
	 */
	static final File DEVICE = new File(System.getenv("SU_ROOT"));
	static final String SANS = "DejaVuSans.ttf", SERIF = "DejaVuSerif.ttf";
	/**
	 * This is set in prepare from FontRepository.fontDir; put() and the delete checks build their
	 * paths on it.
	 */
	File dir;

	/** An empty device root for su. */
	@Before
	public void prepare() throws Exception {
		dir = new File(FontRepository.fontDir);
		FileUtils.deleteDirectory(DEVICE);
	}

	@After
	public void removeDevice() throws Exception {
		FileUtils.deleteDirectory(DEVICE);
	}

	/** A font as service/DownloadTask leaves it (name for its md5): -zh.ttf, -en.ttf (null: gone), .version, .meta. */
	FontItem put(String name, long time, String version, String zh, String en) throws Exception {
		// Every file of one font shares this base path, so deleting a font removes everything
		// named after it.
		String base = dir + "/" + name;
		FontItem f = new FontItem();
		f.setType(name.length());
		f.setTitle(name);
		f.setVersion(version);
		f.setFilePath("http://127.0.0.1/" + name);
		// The -zh and -en paths are recorded even when copy skips a null source, leaving a .meta
		// that names missing files.
		f.setFontPath(copy(zh, base + "-zh.ttf"));
		f.setPreviewPath(copy(en, base + "-en.ttf"));
		// The description holds the base plus the version as a suffix, so version "zip" gives
		// Sans.zip and "apk" gives Kai.apk. The delete test expects that .zip to be removed, and
		// the install test passes that .apk to the installer.
		f.setDescription(base + "." + version);
		f.setUpdateTime(time);
		Files.write(Paths.get(f.getDescription()), name.getBytes());
		FontRepository.saveFontInfo(f, base + ".meta");
		return f;
	}

	static String copy(String ttf, String to) throws Exception {
		// A null source copies nothing but still returns the target, so callers record the path of
		// a file that does not exist.
		if (ttf != null)
			Files.copy(new File(FONTS, ttf).toPath(), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
		return to;
	}

	static byte[] read(String path) throws Exception {
		return Files.readAllBytes(Paths.get(path));
	}

	static MainActivity show(boolean sd) {
		MainActivity main = launch();
		(sd ? main.sdTab : main.localTab).performClick();
		ListView list = sd ? main.sdList : main.localList;
		// The lists fill in the background, so the helper waits until the adapter exists and has
		// rows.
		waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return main;
	}

	static List<String> titles(ListView list) {
		List<String> t = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			t.add(text((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.font_title)));
		return t;
	}

	static AlertDialog longClick(ListView list, int row) {
		// Comparing the count of shown dialogs before and after makes a long click that opens
		// nothing return null instead of an older dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		return ShadowDialog.getShownDialogs().size() > shown ? ShadowAlertDialog.getLatestAlertDialog() : null;
	}

	static AlertDialog click(FontCompareActivity c) {
		c.findViewById(R.id.btn_second).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static AlertDialog click(ListView list, int row) {
		list.performItemClick(null, row, row);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String shown() {
		// String.valueOf turns a missing message into "null" rather than throwing, so the assert
		// reports the mismatch.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void is(int id, String actual) {
		assertEquals(str(id), actual);
	}

	static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String text(TextView v) {
		return v.getText().toString();
	}

	static String family(TextView v) {
		// The family name of the view's typeface is expected to be the name of the file it was
		// loaded from, e.g. "Serif-zh.ttf".
		return shadowOf(v.getTypeface()).getFontDescription().getFamilyName();
	}

	static FontCompareActivity open(MainActivity main, ListView list, int row) {
		list.performItemClick(null, row, row);
		// The list click starts FontCompareActivity; that intent is replayed into a fresh
		// activity.
		FontCompareActivity c = Robolectric.buildActivity(FontCompareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Fonts load behind loadingDialog, so the helper returns only after it closes.
		waitFor("the compare fonts", () -> !c.loadingDialog.isShowing());
		return c;
	}

	static String step(FontCompareActivity c, int button) {
		String before = text(c.fontTitleView);
		c.findViewById(button).performClick();
		// The wait ends only when the title changes, so a step that lands on the same title runs
		// until waitFor's timeout.
		waitFor("the next font", () -> !before.equals(text(c.fontTitleView)));
		return text(c.fontTitleView);
	}

	static void apply(FontCompareActivity c) {
		click(c);
		// Applying also runs behind loadingDialog; the result dialog or toast is read only after
		// it closes.
		waitFor("the apply result", () -> !c.loadingDialog.isShowing());
	}

	/** MyFont/*.ttf in any case of the suffix; bad.ttf is no font. */
	static File myFonts() throws Exception {
		// MyFont is rebuilt each time from scratch, so no file from a previous test can add a row.
		File my = new File(Environment.getExternalStorageDirectory(), "MyFont");
		FileUtils.deleteDirectory(my);
		my.mkdirs();
		copy(SANS, my + "/Sans.ttf");
		// The upper-case .TTF suffix and the text file check the suffix rule both ways: the first
		// is listed, notes.txt is not.
		copy(SERIF, my + "/Serif.TTF");
		Files.write(new File(my, "bad.ttf").toPath(), "not a font".getBytes());
		Files.write(new File(my, "notes.txt").toPath(), new byte[1]);
		return my;
	}

	@Test
	public void localListDefaultFirstThenNewestWithoutGoneFonts() throws Exception {
		// Given times 1000, 3000 and 2000, the list shows the default entry, then newest first.
		// Serif is kept with only its zh file, while Gone, with neither file, is dropped.
		put("Sans", 1000, "zip", SANS, SANS);
		put("Serif", 3000, "zip", SERIF, null);
		put("Gone", 2000, "zip", null, null);
		assertEquals(Arrays.asList(str(R.string.default_font), "Serif", "Sans"), titles(show(false).localList));
	}

	@Test
	public void longClickDeletesADownloadedFont() throws Exception {
		put("Sans", 1000, "zip", SANS, SANS);
		put("Serif", 3000, "zip", SERIF, SERIF);
		// A stray Serif.apk shares the base name and must be removed along with the font's own
		// files.
		Files.write(new File(dir, "Serif.apk").toPath(), new byte[1]);
		ListView list = show(false).localList;
		// The default row at 0 opens no delete dialog.
		assertNull(longClick(list, 0));
		// Row 1 is Serif because its time of 3000 is the newest.
		press(longClick(list, 1), BUTTON_POSITIVE);
		for (String s : new String[] { "-zh.ttf", "-en.ttf", ".meta", ".zip", ".apk" })
			assertFalse(s, new File(dir, "Serif" + s).exists());
		is(R.string.delete_font_success, toast());
		assertEquals(Arrays.asList(str(R.string.default_font), "Sans"), titles(list));
	}

	@Test
	public void defaultEntryInstallsResetsOrRestores() throws Exception {
		MainActivity main = show(false);
		// Neutral on the default entry copies the file at FontManager.droidSansFallbackPath into
		// the su root's system/fonts and ends with the replace_error_old_android message.
		press(click(main.localList, 0), BUTTON_NEUTRAL);
		waitFor("the install", () -> str(R.string.replace_error_old_android).equals(shown()));
		assertArrayEquals(read(FontManager.droidSansFallbackPath), read(DEVICE + "/system/fonts/DroidSansFallback.ttf"));
		// Once the app is marked with markSamsung, positive opens the display settings and toasts
		// reset_font_success.
		main.app.markSamsung();
		press(click(main.localList, 0), BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		is(R.string.reset_font_success, toast());
		// Once marked with markMiui, neutral opens the com.android.thememanager package and toasts
		// default_font_restored.
		main.app.markMiui();
		press(click(main.localList, 0), BUTTON_NEUTRAL);
		assertEquals("com.android.thememanager", shadowOf(main).getNextStartedActivity().getPackage());
		is(R.string.default_font_restored, toast());
	}

	@Test
	public void sdListOpensAndDeletesMyFontTtfs() throws Exception {
		File my = myFonts();
		MainActivity main = show(true);
		ListView list = main.sdList;
		List<String> t = titles(list);
		is(R.string.font_default_txt, t.remove(0));
		// Row order after the default entry is not fixed, so the titles are sorted before
		// comparing.
		t.sort(null);
		assertEquals(Arrays.asList("Sans.ttf", "Serif.TTF", "bad.ttf"), t);
		for (int i = 1; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView title = (TextView) row.findViewById(R.id.font_title), size = (TextView) row.findViewById(R.id.font_size_text);
			long n = new File(my, text(title)).length();
			// Sizes under 1024 bytes show the raw count; larger files show whole kilobytes. The
			// 10-byte bad.ttf ends in "10", and a 700000-byte file would end in "683KB".
			assertTrue(text(size).endsWith(n < 1024 ? "" + n : n / 1024 + "KB"));
			if (n >= 1024) // bad.ttf gets whatever face the platform makes of it, the adapter's default where it throws
				assertEquals(text(title), family(title));
		}
		// The file path is taken before the delete, because row 2 is gone afterwards.
		String path = ((FontItem) list.getAdapter().getItem(2)).getPreviewPath();
		assertNull(longClick(list, 0));
		press(longClick(list, 2), BUTTON_POSITIVE);
		assertFalse(new File(path).exists());
		// Four rows drop to three: the default entry stays, and one of the three MyFont files is
		// removed.
		assertEquals(3, list.getAdapter().getCount());
		is(R.string.delete_font_success, toast());
	}

	@Test
	public void compareShowsFontAndNamedRecommendation() throws Exception {
		// ads.dat as the last run's FontUpdateTask left it
		Files.write(Paths.get(FontRepository.adsFile), FileUtils.readFileToString(new File(data, "recommend.json"), "UTF-8")
				.replace("${base}", server.base()).getBytes("UTF-8"));
		put("Sans", 1000, "zip", SANS, SANS);
		// Serif's en file is a copy of Sans, so the family check proves that each sample text
		// loads from its own file name, not that the faces differ.
		put("Serif", 3000, "zip", SERIF, SANS);
		MainActivity main = show(false);
		FontCompareActivity c = open(main, main.localList, 1);
		assertEquals("Serif", text(c.fontTitleView));
		assertEquals(View.GONE, c.hideViewImage.getVisibility()); // first start, but no Chinese locale
		assertEquals("Serif-zh.ttf", family(c.sampleText1));
		assertEquals("Serif-en.ttf", family(c.sampleText6));
		String title = "\u7701\u7535\u5b9d\nRecommended app";
		// The converted title renders the first line differently from the plain title while
		// keeping the same second line.
		assertEquals(title, text(c.titleText));
		assertNotEquals(title, text(c.convertedTitleText));
		assertTrue(text(c.convertedTitleText).endsWith("\nRecommended app"));
	}

	@Test
	public void offlineStartOpensTheCompareScreenWithNoRecommendation() throws Exception {
		put("Sans", 1000, "zip", SANS, SANS);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network and a failing server, start reaches the no_network toast, yet the
		// list still loads from the .meta files.
		shadowOf(cm).setActiveNetworkInfo(null);
		server.setFailing(true);
		MainActivity main = startApp();
		waitFor("the network toast", () -> ShadowToast.showedToast(str(R.string.no_network)));
		main.localTab.performClick();
		FontCompareActivity c = open(main, main.localList, 1);
		assertEquals("Sans", text(c.fontTitleView));
		assertEquals("Sans-zh.ttf", family(c.sampleText1));
		assertEquals("Sans-en.ttf", family(c.sampleText6));
		// Without a fetched recommendation the compare screen keeps recommendApp null.
		assertNull(c.recommendApp);
	}

	@Test
	public void prevNextWrapPastPlaceholderThroughBadFont() throws Exception {
		myFonts();
		MainActivity main = show(true);
		List<String> t = titles(main.sdList);
		// The compare screen starts at row 1; row 0 is the default placeholder.
		FontCompareActivity c = open(main, main.sdList, 1);
		assertEquals(t.get(1), text(c.fontTitleView));
		// btn_first from row 1 wraps back to row 3 and skips the placeholder. btn_fourth then
		// cycles 1, 2, 3, 1, passing over bad.ttf without closing the screen.
		assertEquals(t.get(3), step(c, R.id.btn_first));
		assertEquals(t.get(1), step(c, R.id.btn_fourth));
		assertEquals(t.get(2), step(c, R.id.btn_fourth));
		assertEquals(t.get(3), step(c, R.id.btn_fourth));
		assertEquals(t.get(1), step(c, R.id.btn_fourth));
		assertFalse(c.isFinishing());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void overlayOnTheStartCountsNamed() throws Exception {
		put("Sans", 1000, "zip", SANS, SANS);
		MainActivity main = show(false);
		SharedPreferences prefs = main.getSharedPreferences("startCount", 0);
		// 23 only once showCount reaches 2, a multiple of 10, and 1: each once per run of the app
		for (int[] c : new int[][] { { 23, View.GONE }, { 20, View.VISIBLE }, { 1, View.GONE } }) {
			// commit writes at once, so each open reads the count just set.
			prefs.edit().putInt("count", c[0]).commit();
			assertEquals(c[1], open(main, main.localList, 1).hideViewImage.getVisibility());
		}
		// Three opens raise showCount to 3, although only the count of 20 shows the overlay.
		assertEquals(3, prefs.getInt("showCount", 0));
	}

	@Test
	public void rootApplyResultCodes() throws Exception {
		// Times 3000, 2000 and 1000 put Both, ZhOnly and EnOnly at rows 1, 2 and 3, so each
		// btn_fourth step moves to the next one.
		put("Both", 3000, "zip", SANS, SERIF);
		put("ZhOnly", 2000, "zip", SANS, null);
		put("EnOnly", 1000, "zip", null, SERIF);
		MainActivity main = show(false);
		FontCompareActivity c = open(main, main.localList, 1);
		apply(c); // 2: both replaced
		is(R.string.needInstallFont, shown());
		// A full apply copies the zh file over DroidSansFallback.ttf and the en file over
		// Roboto-Regular.ttf under the su root.
		assertArrayEquals(read(dir + "/Both-zh.ttf"), read(DEVICE + "/system/fonts/DroidSansFallback.ttf"));
		assertArrayEquals(read(dir + "/Both-en.ttf"), read(DEVICE + "/system/fonts/Roboto-Regular.ttf"));
		// The last analytics event records a use_font event with the applied font's title.
		assertArrayEquals(new String[] { "use_font", "Both" }, MobclickAgent.events.get(MobclickAgent.events.size() - 1));
		step(c, R.id.btn_fourth);
		apply(c); // 4: Chinese only
		is(R.string.overTrailTime, shown());
		step(c, R.id.btn_fourth);
		apply(c); // 5: English only
		is(R.string.haveUsed, shown());
		// 3: nothing replaced, a folder holding one named as the copy stands where the font goes
		File roboto = new File(DEVICE, "system/fonts/Roboto-Regular.ttf");
		roboto.delete();
		new File(roboto, "en.ttf").mkdirs();
		apply(c);
		is(R.string.fonsExsit, toast());
		// A data partition of 100 blocks with none free leaves no room for the copy.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
		apply(c); // 14: no room on the data partition
		is(R.string.rebootAfterInstall, toast());
	}

	@Test
	public void samsungInstallsApkMiuiBuildsTheme() throws Exception {
		put("Sans", 1000, "zip", SANS, SERIF);
		// The later time puts Kai at row 1 and Sans at row 2. Kai's version "apk" makes put()
		// write Kai.apk.
		put("Kai", 3000, "apk", SERIF, SERIF);
		MainActivity main = show(false);
		main.app.markSamsung();
		AlertDialog d = click(open(main, main.localList, 1));
		is(R.string.string_install_mes_samsung, shown());
		press(d, BUTTON_NEUTRAL);
		Intent install = shadowOf(main).getNextStartedActivity();
		// The installer intent points at the font's .apk file with the package-archive MIME type.
		assertEquals("file://" + dir + "/Kai.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		main.app.markMiui();
		// top climbs to the highest missing ancestor of the theme folder, which marks where the
		// cleanup below must stop.
		File theme = new File("/sdcard/MIUI/theme"), top = theme;
		while (!top.getParentFile().exists())
			top = top.getParentFile();
		boolean made = theme.mkdirs(); // the device path the code names, removed below
		try {
			d = click(open(main, main.localList, 2));
			is(R.string.install_mes_miui, shown());
			press(d, BUTTON_NEUTRAL);
			waitFor("the theme", () -> str(R.string.applyingFont).equals(toast()));
			assertEquals("com.android.thememanager", shadowOf(main).getNextStartedActivity().getPackage());
			try (ZipFile mtz = new ZipFile(new File(theme, "Sans.mtz"))) {
				assertNotNull(mtz.getEntry("fonts/DroidSansFallback.ttf"));
			}
		} finally {
			new File(theme, "Sans.mtz").delete();
			// This runs only if this test created the folders. It deletes upward from the theme
			// folder and stops at top, or earlier if a folder is not empty.
			for (File f = theme; made && f.delete() && !f.equals(top); f = f.getParentFile());
		}
	}

	@Test
	public void noRootShowsDialog() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// The font and recommend lists are set on MyApplication directly, and the compare screen
		// is built with pos 0 without any MainActivity start; apply then shows no_root_mes.
		app.setFontList(Arrays.asList(put("Sans", 1000, "zip", SANS, SANS)));
		app.setRecommendList(new ArrayList());
		FontCompareActivity c = Robolectric.buildActivity(FontCompareActivity.class, new Intent().putExtra("pos", 0)).setup().get();
		waitFor("the compare fonts", () -> !c.loadingDialog.isShowing());
		click(c);
		is(R.string.no_root_mes, shown());
	}
}
