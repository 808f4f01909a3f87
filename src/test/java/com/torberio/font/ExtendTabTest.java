/*
 * Drives MainActivity's extend tab and the SoftWareDetailActivity pages it opens under
 * Robolectric, covering the software list rows, the side-by-side detail pages, downloads through
 * DownloadService, launches of installed packages, and the font settings written into the reader
 * apps' own files. Every test goes through start(): one launch fetches the software list into
 * FontRepository.extensionFile, then a second MainActivity reads that file and opens the extend
 * tab. Installs go through the shadow PackageManager. Started services and activities are popped
 * from the shadow application's queues, so each check must follow the order of the clicks that
 * queued them. The reader paths are absolute device paths, so clean() records which roots the host
 * lacked and clearDevice() removes the app folders and those roots around every test.
 */
package com.torberio.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torberio.font.fetch.FontRepository;
import com.torberio.font.fontswap.AdRecommendManager;
import com.torberio.font.view.MyViewGroup;
import com.velnolio.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The extend tab, the software detail pages and the reader apps whose font it sets. */
public class ExtendTabTest extends AppTest {
	// the reader apps' own files, at the fixed device paths the app names
	static final String TADU = "/data/data/com.tadu.android/shared_prefs/SETTING.xml", ANYVIEW = "/mnt/sdcard/Anyview/sys/anyview.db",
			QQ = "/sdcard/QQReader/plugin.db";
	/**
	 * These are the folders clearDevice wipes: the parents of TADU, ANYVIEW and QQ, plus
	 * /sdcard/fonts, where the local fonts are copied in downloadOrLaunchAnApp.
	 */
	static final String[] APPS = { "/sdcard/QQReader", "/sdcard/fonts", "/mnt/sdcard/Anyview", "/data/data/com.tadu.android" };
	/**
	 * JUnit builds a new instance for each test, so this list starts empty every time and only
	 * ever holds roots found missing in clean.
	 */
	final List<File> made = new ArrayList<File>(); // device folders this machine lacked
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void clean() throws Exception {
		// The existence check runs before anything is written, so only roots this test will create
		// are recorded; a root the host already had is never added and is never deleted.
		for (String p : new String[] { "/sdcard", "/mnt/sdcard", "/data" })
			if (!new File(p).exists()) made.add(new File(p));
		// Wiping at the start as well as in @After keeps files left behind by an interrupted
		// earlier run from leaking into this test.
		clearDevice();
		// The software list is static, so it is cleared here to make each test read it afresh.
		AdRecommendManager.clearSoftwareList();
	}

	@After
	public void clearDevice() throws Exception {
		// FileUtils.deleteDirectory returns quietly when the folder is missing, so a test that
		// never created a folder still cleans up without error.
		for (String p : APPS) FileUtils.deleteDirectory(new File(p));
		// Roots go after the app folders; removing a root also takes anything else a test wrote
		// beneath it.
		for (File f : made) FileUtils.deleteDirectory(f);
	}

	/** The first start fetches the software list; the next (onDestroy drops the list read) shows it on the extend tab. */
	ActivityController<MainActivity> start() {
		launch();
		// The first launch fetches the list in the background; the second activity reads this
		// file, so it must be non-empty before that activity is built.
		waitFor("the software list", () -> new File(FontRepository.extensionFile).length() > 0);
		// Dropping the in-memory list forces the second activity to load the list from the file,
		// not reuse what the first one held.
		AdRecommendManager.clearSoftwareList();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		c.get().extendTab.performClick();
		// Idling runs the work the tab click posted, so the pager and its list adapter exist
		// before tests read them.
		shadowOf(Looper.getMainLooper()).idle();
		// The launches already started services; clearing them makes download() see only the
		// services the test's own clicks start.
		shadowOf(c.get().getApplication()).clearStartedServices();
		return c;
	}

	static ListView appList(MainActivity main) {
		// Child 0 of the pager is the ListView of apps; pageZeroButton selects that page.
		return (ListView) main.pager.getChildAt(0);
	}

	static ActivityController<SoftWareDetailActivity> detail(MainActivity main, int row) {
		// The row number serves as both position and id. The intent the click started carries the
		// choice and is handed to a freshly built detail activity.
		appList(main).performItemClick(null, row, row);
		return Robolectric.buildActivity(SoftWareDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	static View page(SoftWareDetailActivity d, int i, int id) {
		// item_container holds one page per app in list order; i picks the page and id the view
		// inside it.
		return ((ViewGroup) d.findViewById(R.id.item_container)).getChildAt(i).findViewById(id);
	}

	void install(String pkg) {
		// A bare PackageInfo with its applicationInfo set is enough for the shadow PackageManager
		// to report the package as installed.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	String download() {
		// getNextStartedService removes the oldest queued service intent, so repeated calls must
		// match the click order; the assert rejects any service other than DownloadService before
		// the url extra is returned.
		Intent i = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("url");
	}

	String launched() {
		// This uses the same queue as detail(); each call removes one started activity and returns
		// its component class name.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	/** A font downloaded before, as DownloadTask leaves it: its font file and the .meta the scan reads. */
	static String downloadedFont() throws Exception {
		// The id 1 in the .meta must match the 1-zh.ttf name. zhLocalPath and enLocalPath both
		// point at this one copy, so the scan finds a single font named DejaVuSans.
		File ttf = new File(FontRepository.fontDir, "1-zh.ttf");
		FileUtils.copyFile(new File(FONTS, "DejaVuSans.ttf"), ttf);
		write(FontRepository.fontDir + "/1.meta", "{\"id\":1,\"name\":\"DejaVuSans\",\"type\":\"zip\",\"zipUrl\":\"\",\"zipSize\":1,"
				+ "\"zh\":true,\"en\":true,\"tw\":false,\"zhLocalPath\":\"" + ttf + "\",\"enLocalPath\":\"" + ttf + "\"}");
		return ttf.getPath();
	}

	static int res(View v) {
		// An ImageView's own drawable is preferred; otherwise the background is used. Either way
		// the resource id it was inflated from is returned, for comparison with R.drawable values.
		return shadowOf(v instanceof ImageView && ((ImageView) v).getDrawable() != null ? ((ImageView) v).getDrawable() : v.getBackground())
				.getCreatedFromResId();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	static String read(String path) {
		// A missing file reads as "", so waitFor conditions on files that are not written yet stay
		// false instead of throwing.
		try {
			return FileUtils.readFileToString(new File(path), "UTF-8");
		} catch (java.io.IOException e) {
			return "";
		}
	}

	static void write(String path, String text) throws Exception {
		// FileUtils.write creates missing parent folders, which is why TADU and ANYVIEW need no
		// mkdirs while the SQLite file at QQ does.
		FileUtils.write(new File(path), text, "UTF-8");
	}

	@Test
	public void extendTabListsTheAppsWithTheirDownloadsAndPages() {
		ActivityController<MainActivity> c = start();
		MainActivity main = c.get();
		assertEquals(View.VISIBLE, main.container.getVisibility());
		assertEquals(main.getString(R.string.bottom_desc_extend), text(main.headerText));
		ListView list = appList(main);
		// The adapter's five rows are the apps from the test server's software list, with Tadu
		// first.
		assertEquals(5, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Tadu", text(row.findViewById(R.id.app_title)));
		assertEquals(main.getString(R.string.string_tadu_desc), text(row.findViewById(R.id.app_desc)));
		// The "none" icon marks an app that is not installed yet.
		assertEquals(R.drawable.tadu_icon_none, res(row.findViewById(R.id.waps_ad_icon)));
		row.findViewById(R.id.app_download).performClick();
		// The download URL comes from the list the test server served, so it is rooted at
		// server.base().
		assertEquals(server.base() + "/files/tadu.apk", download());

		int on = main.getResources().getColor(R.color.font_color_on), off = main.getResources().getColor(R.color.font_color_off);
		// The loop runs p = 1 then p = 0. For each page button it checks that the chosen one shows
		// the light background with font_color_on and the other shows deep with off. Ending on
		// page 0 leaves the app list showing for the install check below.
		for (int p = 1; p >= 0; p--) {
			(p == 1 ? main.pageOneButton : main.pageZeroButton).performClick();
			assertEquals(p, main.pager.getCurrentItem());
			assertEquals(p == 1 ? R.drawable.bg_ext_tab_light : R.drawable.bg_ext_tab_deep, res(main.pageOneButton));
			assertEquals(p == 1 ? R.drawable.bg_ext_tab_deep : R.drawable.bg_ext_tab_light, res(main.pageZeroButton));
			assertEquals(p == 1 ? on : off, main.pageOneButton.getCurrentTextColor());
			assertEquals(p == 1 ? off : on, main.pageZeroButton.getCurrentTextColor());
		}
		// installed while away: the rows are rebuilt on return
		install("com.tadu.android");
		// pause().resume() is what makes the activity rebuild the rows; the install alone changes
		// nothing on screen.
		c.pause().resume();
		// The row view is fetched again, because the old one was built before the install.
		row = list.getAdapter().getView(0, null, list);
		assertEquals(R.drawable.tadu_icon_installed, res(row.findViewById(R.id.waps_ad_icon)));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.app_download).getVisibility());
	}

	@Test
	public void rowOpensItsPageAmongPagesSideBySideLeavingOutEntriesWithoutResources() throws Exception {
		String json = new File(data, "software.json").getPath();
		// Splicing the new entry after the opening bracket of the served software.json puts it
		// first. Its version and size name the resource "string_none", and the expected count of 5
		// with Tadu still first shows that the entry is dropped.
		write(json, "[{\"fontId\":\"none\",\"author\":\"None\",\"version\":\"string_none\",\"size\":\"string_none\"}," + read(json).substring(1));
		MainActivity main = start().get();
		ListView list = appList(main);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Tadu", text(list.getAdapter().getView(0, null, list).findViewById(R.id.app_title)));
		SoftWareDetailActivity d = detail(main, 2).get();
		MyViewGroup pages = (MyViewGroup) d.findViewById(R.id.item_container);
		ViewGroup dots = (ViewGroup) d.findViewById(R.id.item_page_control);
		// Each app gets one page and one dot, so both containers hold five children whichever row
		// was clicked.
		assertEquals(5, pages.getChildCount());
		assertEquals(5, dots.getChildCount());
		assertEquals(d.getString(R.string.string_qqReader_title), text(page(d, 2, R.id.software_detail_version)));
		// Pages are laid out one width apart. Row 2 opens at scrollX 2 * w with current screen 2;
		// with a width of 480 that is child 1 at left 480 and a scroll of 960.
		int w = pages.getWidth();
		assertEquals(w, pages.getChildAt(1).getLeft());
		assertEquals(2 * w, pages.getScrollX());
		assertEquals(2, pages.getCurrentScreen());
		// the current page's dot is the larger one
		assertTrue(dots.getChildAt(2).getLayoutParams().width > dots.getChildAt(3).getLayoutParams().width);
		d.findViewById(R.id.software_detail_close).performClick();
		// The close button finishes the detail activity without starting anything.
		assertTrue(d.isFinishing());
	}

	@Test
	public void downloadOrLaunchAnApp() throws Exception {
		// The font must be on disk before start so that the local scan finds it and there is
		// something to copy.
		downloadedFont();
		MainActivity main = start().get();
		waitFor("the local fonts", () -> main.app.getFontsCopy().size() > 0);
		ActivityController<SoftWareDetailActivity> c = detail(main, 3);
		SoftWareDetailActivity d = c.get();
		// Moon+ Reader names a font folder: the download also copies the local fonts there
		page(d, 3, R.id.download).performClick();
		assertEquals(server.base() + "/files/moonreader.apk", download());
		// Copying runs in the background, so the test waits for a non-empty target file rather
		// than checking at once.
		waitFor("the fonts copied", () -> new File("/sdcard/fonts/DejaVuSans.ttf").length() > 0);
		page(d, 0, R.id.download).performClick();
		assertEquals(server.base() + "/files/tadu.apk", download());
		// The start button stays hidden while the app is missing; the download button is the only
		// action.
		assertEquals(View.INVISIBLE, page(d, 0, R.id.start).getVisibility());

		install("com.flyersoft.moonreader");
		install("com.tadu.android");
		// After the installs, pause and resume make the pages turn their download buttons into
		// launch buttons.
		c.pause().resume();
		File copied = new File("/sdcard/fonts/DejaVuSans.ttf");
		copied.delete(); // the launch copies the fonts again
		// This is the same download button as before; with the package installed it now launches
		// the app.
		page(d, 3, R.id.download).performClick();
		assertEquals("com.flyersoft.moonreader.MainActivity", launched());
		waitFor("the fonts copied again", () -> copied.length() > 0);
		page(d, 0, R.id.download).performClick();
		assertEquals("com.tadu.android.MainActivity", launched());
	}

	@Test
	public void methodButtonShowsTheStepsInTheLanguage() {
		SoftWareDetailActivity d = detail(start().get(), 3).get();
		Locale before = Locale.getDefault();
		try {
			// For each language the default locale is switched, then the start buttons on pages 3
			// and 4 open an AdsStepActivity. Its step image resource name is the page prefix plus
			// the language. Page 4 under "ko" is expected to fall back to the "en" image.
			for (String lang : new String[] { "en", "ja", "ko" }) {
				Locale.setDefault(new Locale(lang));
				for (int p = 3; p <= 4; p++) {
					page(d, p, R.id.start).performClick();
					AdsStepActivity a = Robolectric.buildActivity(AdsStepActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
					String name = (p == 3 ? "moonreader_middle_" : "go_middle_") + (p == 4 && lang.equals("ko") ? "en" : lang);
					assertEquals(name, a.getResources().getResourceEntryName(res(a.findViewById(R.id.ad_step_image))));
				}
			}
		} finally {
			// Restoring the default locale in finally keeps the switch from reaching later tests,
			// even after a failed assert.
			Locale.setDefault(before);
		}
	}

	@Test
	public void readerFontsAreSetInTheInstalledReaders() throws Exception {
		String font = downloadedFont();
		// The TADU preferences start out with a system font path, so the check below proves the
		// path was replaced.
		write(TADU, "<map>\n<string name=\"fontStylePath\">/system/fonts/DroidSans.ttf</string>\n</map>\n");
		write(ANYVIEW, "{\n\"ttfpath\":\"\",\n\"fontsize\":20\n}\n");
		// SQLite will not create missing folders, so the QQ parent is made first.
		new File(QQ).getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(QQ, null);
		db.execSQL("create table plugin_table_name (plugin_id text, plugin_type_id text, plugin_name text, plugin_download_status integer)");
		// The single plugin row starts with status 0. After the font is set, the query below joins
		// name and status into "DejaVuSans 4".
		db.execSQL("insert into plugin_table_name values ('2', '2', 'default', 0)");
		db.close();
		MainActivity main = start().get();
		// The installs come after start, so the pages pick them up when the detail activity is
		// built.
		for (String pkg : new String[] { "com.tadu.android", "com.anyview", "com.qq.reader" }) install(pkg);
		waitFor("the local fonts", () -> main.app.getFontsCopy().size() > 0);
		SoftWareDetailActivity d = detail(main, 0).get();

		chooseFont(d, 0);
		assertTrue(read(TADU).contains("<string name=\"fontStylePath\">" + font + "</string>"));
		assertEquals("DejaVuSans" + d.getString(R.string.tadu_font), ShadowToast.getTextOfLatestToast());
		chooseFont(d, 1);
		assertTrue(read(ANYVIEW).contains("\"ttfpath\":\"" + font + "\","));
		assertEquals("DejaVuSans" + d.getString(R.string.qb_font), ShadowToast.getTextOfLatestToast());
		// With the TADU file deleted, choosing again reports tadu_font_fail rather than writing a
		// fresh file.
		new File(TADU).delete();
		chooseFont(d, 0);
		assertEquals(d.getString(R.string.tadu_font_fail), ShadowToast.getTextOfLatestToast());

		chooseFont(d, 2);
		String done = "DejaVuSans" + d.getString(R.string.setting_success);
		// The QQ path copies the font and updates the database in the background, so the test
		// waits for its success toast.
		waitFor("the qqReader font", () -> done.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(new File("/sdcard/QQReader/fonts/DejaVuSans.ttf").length() > 0);
		db = SQLiteDatabase.openDatabase(QQ, null, SQLiteDatabase.OPEN_READONLY);
		assertEquals("DejaVuSans 4", DatabaseUtils.stringForQuery(db, "select plugin_name || ' ' || plugin_download_status from plugin_table_name", null));
		db.close();
		// After setting the font, this path starts an activity whose typeId extra is "qqReader".
		assertEquals("qqReader", shadowOf(d).getNextStartedActivity().getStringExtra("typeId"));
	}

	static void chooseFont(SoftWareDetailActivity d, int page) {
		// The start button opens a list dialog of local fonts. Item 0 is the only font here, the
		// positive button confirms it, and idling runs the posted write and toast.
		page(d, page, R.id.start).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void withNoLocalFontsTheReaderIsToldSo() {
		// No font was put on disk, so the local font list is empty when the page's start button is
		// pressed.
		MainActivity main = start().get();
		install("com.tadu.android");
		SoftWareDetailActivity d = detail(main, 0).get();
		page(d, 0, R.id.start).performClick();
		assertEquals(d.getString(R.string.anyview_no_msg), ShadowToast.getTextOfLatestToast());
	}

	/** A visit to the meiwen page (no "software" type): its button follows the switch the last visit fetched. */
	View meiwenPage(String next) throws Exception {
		// meiwen.txt is what the test server returns next. The page saves the fetched value with
		// ${base} filled in, so the wait compares against the substituted string.
		write(new File(data, "meiwen.txt").getPath(), next);
		// No intent extras are given, so the activity opens without the "software" type and shows
		// the meiwen page as page 0.
		SoftWareDetailActivity d = Robolectric.buildActivity(SoftWareDetailActivity.class).setup().get();
		String saved = next.replace("${base}", server.base());
		waitFor("the switch saved", () -> read(FontRepository.fontDir + "/meiwen.dat").equals(saved));
		assertEquals(View.INVISIBLE, page(d, 0, R.id.start).getVisibility());
		return page(d, 0, R.id.download);
	}

	@Test
	public void meiwenPageFollowsTheSwitch() throws Exception {
		// the switch each visit finds: none yet, then the value the visit before fetched
		String[] next = { "true,${base}/files/meiwen.apk", "false,${base}/files/meiwen.apk", "true", "true,${base}/a,b", "false," };
		// Each visit acts on the value the previous visit saved. Visit 1 finds visit 0's
		// "true,<base>/files/meiwen.apk" and downloads it. Visits 0, 2, 3 and 4 find nothing,
		// "false,...", a bare "true", or a three-field value, and each opens the market page with
		// the mobile_download toast.
		for (int i = 0; i < next.length; i++) {
			meiwenPage(next[i]).performClick();
			if (i == 1) {
				assertEquals(server.base() + "/files/meiwen.apk", download());
			} else {
				assertEquals("market://details?id=com.cnfvmtd", shadowOf(app).getNextStartedActivity().getDataString());
				assertEquals(app.getString(R.string.mobile_download), ShadowToast.getTextOfLatestToast());
			}
		}
		// The last saved value is "false,", yet once the package is installed the button launches
		// the app instead.
		install("com.cnfvmtd");
		meiwenPage("true").performClick();
		assertEquals("com.cnfvmtd.MainActivity", launched());
	}
}
