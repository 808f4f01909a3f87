/*
 * Drives the online font flow against the test server. It covers the main screen's online list and
 * its config.dat cache, the detail screen opened from a row, downloads through DownloadFontService
 * with resume and backup fallback, the daily download limit, and the network and storage checks
 * before a download. The helpers open a row's detail screen, press its action button and confirm
 * the dialog. They then build DownloadFontService from the start intent the detail screen queued,
 * because Robolectric records service starts instead of running them. Files written straight into
 * FontRepository.fontDir before launch are what the app finds as earlier or half-finished
 * downloads.
 */
package com.torberio.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynotro.tools.client.util.StorageUtils;
import com.torberio.font.fetch.FontRepository;
import com.torberio.font.model.FontItem;
import com.torberio.font.service.DownloadFontService;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OnlineFontsTest extends AppTest {
	/**
	 * Set before each test from FontRepository.fontDir; every seeded, cached and downloaded file
	 * is checked here.
	 */
	File dir;

	@Before
	public void fontFolder() {
		dir = new File(FontRepository.fontDir);
	}

	/** A font downloaded before, at time: its .meta and font file. */
	void seed(int id, long time) throws Exception {
		// The font file is named <id>-zh.ttf. Both zhLocalPath and enLocalPath point at it, so one
		// file serves both languages.
		File ttf = new File(dir, id + "-zh.ttf");
		FileUtils.copyFile(new File(FONTS, "DejaVuSans.ttf"), ttf);
		// dlDate takes the given time. The limit test passes the current time so these files are
		// dated today.
		FileUtils.write(new File(dir, id + ".meta"), "{\"id\":" + id + ",\"name\":\"F" + id + "\",\"type\":\"zip\",\"zipUrl\":\"\","
				+ "\"zipSize\":1,\"zh\":true,\"en\":true,\"tw\":false,\"zhLocalPath\":\"" + ttf + "\",\"enLocalPath\":\"" + ttf
				+ "\",\"dlDate\":" + time + "}", "UTF-8");
	}

	/**
	 * performItemClick runs the list's own click listener. The detail screen is then built from
	 * the intent that main recorded, since Robolectric does not start it on its own.
	 */
	static ShowFontDetailActivity open(MainActivity main, int row) {
		main.onlineList.performItemClick(main.onlineList.getAdapter().getView(row, null, main.onlineList), row, row);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowFontDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ShowFontDetailActivity.class, intent).setup().get();
	}

	static AlertDialog clickAction(ShowFontDetailActivity detail) {
		// Resetting first means a null result shows that this click opened no dialog, rather than
		// returning an older dialog.
		ShadowAlertDialog.reset();
		detail.findViewById(R.id.action_button).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void confirm(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that work posted by the positive button runs before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The DownloadFontService start among the services started since the last call, or null. */
	static Intent downloadStarted() {
		// Every other service start consumed here is dropped, so callers cannot look for those
		// starts afterwards.
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			if (i.getComponent().getClassName().equals(DownloadFontService.class.getName())) return i;
		return null;
	}

	static void runDownload() {
		// Expects the detail screen to have queued a DownloadFontService start. It runs one start
		// command with start id 1.
		Robolectric.buildService(DownloadFontService.class, downloadStarted()).create().startCommand(0, 1);
	}

	File[] metas() {
		// Each finished download leaves one .meta file, so counting them counts completed fonts.
		return dir.listFiles((d, n) -> n.endsWith(".meta"));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void onlineListShowsARowPerFontAndLaterLoadsStartFromTheCache() throws Exception {
		// Putting the font at cache/1.dat before launch gives font 1 a preview typeface without
		// fetching it.
		FileUtils.copyFile(new File(FONTS, "DejaVuSans.ttf"), new File(dir, "cache/1.dat"));
		// Appends a name longer than ten characters to the server's font1 properties. The row
		// should show it as digits.
		FileUtils.write(new File(data, "fonts/font1.properties"), "name=DejaVu Sans Book\n", "UTF-8", true);
		MainActivity main = launch();
		// This test runs with the zh-rCN qualifier, and the wifi suggestion toast is expected
		// right after launch.
		assertTrue(ShadowToast.showedToast(main.getString(R.string.wifi_suggest)));
		View row = main.onlineList.getAdapter().getView(0, null, main.onlineList);
		View plain = main.onlineList.getAdapter().getView(1, null, main.onlineList);
		// a title of more than ten characters shows the ten digits, in the preview font
		Typeface preview = ((TextView) row.findViewById(R.id.font_title)).getTypeface();
		assertTrue(preview != null && preview != Typeface.DEFAULT);
		assertEquals("1234567890", text(row, R.id.font_title));
		// The second font has no cached preview, so its title keeps no typeface of its own.
		assertNull(((TextView) plain.findViewById(R.id.font_title)).getTypeface());
		assertEquals("DejaVuSerif", text(plain, R.id.font_title));
		long size = new File(data, "fonts/font2.zip").length();
		// The size comes from the length of the server's zip file, formatted by
		// StorageUtils.formatSize.
		assertEquals(main.getString(R.string.size_str) + StorageUtils.formatSize(size), text(plain, R.id.font_size_text));
		assertEquals(main.getString(R.string.desc_str), text(plain, R.id.font_desc_text));
		// config.dat is the cached list. Its length is kept to show later that the cache was
		// rewritten with fewer fonts.
		File config = new File(dir, "config.dat");
		long cached = config.length();
		assertTrue(cached > 0);
		// the server drops font2: the next load shows the cached two, then refreshes the cache
		new File(data, "fonts/font2.zip").delete();
		// Built without launch() so the test can watch the cached list appear before the refresh
		// replaces it.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("the cached list", () -> again.onlineList.getAdapter() != null);
		assertEquals(2, again.onlineList.getAdapter().getCount());
		// The refreshed cache holds one font instead of two, so it must shrink but not become
		// empty.
		waitFor("the refreshed cache", () -> config.length() > 0 && config.length() < cached);
	}

	@Test
	public void failingServerAtTheFirstLoadLeavesTheListEmptyWithTheNoNetworkToast() {
		// The server fails before the first load, so there is no cache to fall back on.
		server.setFailing(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor("the toast", () -> ShadowToast.showedToast(main.getString(R.string.no_network)));
		assertNull(main.onlineList.getAdapter());
		// A failed first load writes no config.dat.
		assertFalse(new File(dir, "config.dat").exists());
	}

	@Test
	public void rowOpensTheDetailWhichFetchesThePreview() {
		MainActivity main = launch();
		ShowFontDetailActivity detail = open(main, 1);
		// Opening a row also makes that exact FontItem the app's current font.
		assertSame(main.onlineList.getAdapter().getItem(1), main.app.getCurrentFont());
		assertEquals(1, detail.getIntent().getIntExtra("pos", -1));
		assertFalse(detail.getIntent().getBooleanExtra("hasDownloaded", true));
		assertEquals(8, ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount());
		// The progress bar hides once the preview is fetched; only then are the request and the
		// cache checked.
		waitFor("the preview", () -> detail.progressBar.getVisibility() == View.GONE);
		assertEquals(1, server.requests("/previews/font2.zip").size());
		// The preview is kept as cache/2.dat, and no cache/2.tmp is left behind.
		assertTrue(new File(dir, "cache/2.dat").length() > 0);
		assertFalse(new File(dir, "cache/2.tmp").exists());
		detail.findViewById(R.id.back_button).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void downloadResumesAndPutsTheFontIntoTheLocalList() throws Exception {
		MainActivity main = launch();
		FontItem font = (FontItem) main.onlineList.getAdapter().getItem(0);
		// half a download from before: the service asks for the rest
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(font.getFilePath().getBytes())));
		byte[] zip = Files.readAllBytes(new File(data, "fonts/font1.zip").toPath());
		// The resume file is named by the lowercase hex MD5 of the font's file path, padded to 32
		// digits. It holds the first 1000 bytes of the real zip, so the service must ask for Range
		// bytes=1000-.
		Files.write(new File(dir, md5).toPath(), Arrays.copyOf(zip, 1000));
		ShowFontDetailActivity detail = open(main, 0);
		// Confirming the dialog queues the download and closes the detail screen.
		confirm(clickAction(detail));
		assertTrue(detail.isFinishing());
		runDownload();
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// While it runs, the service shows a notification with the download_notification layout.
		assertEquals(R.layout.download_notification, n.contentView.getLayoutId());
		String done = font.getTitle() + " " + main.getString(R.string.download_finished);
		// The download counts as done when the local list is filled and the finished toast names
		// the font.
		waitFor("the local list", () -> main.localList.getAdapter() != null && ShadowToast.showedToast(done));
		assertEquals("bytes=1000-", server.requests("/fonts/font1").get(0).range);
		// The zh file must match the source font byte for byte. That proves the resumed bytes were
		// joined to the 1000 saved ones correctly.
		assertTrue(FileUtils.contentEquals(new File(FONTS, "DejaVuSans.ttf"), new File(dir, md5 + "-zh.ttf")));
		assertTrue(new File(dir, md5 + "-en.ttf").exists());
		assertEquals(1, metas().length);
		FontItem local = (FontItem) main.localList.getAdapter().getItem(main.localList.getAdapter().getCount() - 1);
		assertEquals(1, local.getType());
		// the rescan leaves the online tab on screen
		assertEquals(View.GONE, main.localList.getVisibility());
		// The progress notification is gone once the download completes.
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void downloadedFontOpensTheCompareScreen() throws Exception {
		// Font 1 is seeded with dlDate 0 before launch, so the detail screen opens in its
		// downloaded state.
		seed(1, 0);
		MainActivity main = launch();
		// Waits for the local scan to pick up the seeded font; before that, the detail screen
		// cannot know the font is downloaded.
		waitFor("the scan", () -> main.app.getFontsCopy().size() > 0);
		ShowFontDetailActivity detail = open(main, 0);
		assertTrue(detail.hasDownloaded);
		assertEquals(main.getString(R.string.install), ((TextView) detail.findViewById(R.id.action_button)).getText().toString());
		detail.findViewById(R.id.action_button).performClick();
		Intent compare = shadowOf(detail).getNextStartedActivity();
		assertEquals(FontCompareActivity.class.getName(), compare.getComponent().getClassName());
		// The pos extra indexes the app's font list and must point at a local entry, which has
		// type 1.
		assertEquals(1, ((FontItem) main.app.getFontList().get(compare.getIntExtra("pos", -1))).getType());
	}

	@Test
	public void limitReachedRefusesUntilOffersOrFont87() throws Exception {
		// Three fonts dated now. The limit dialog below is expected to show 3 in place of ##.
		for (int id = 11; id <= 13; id++) seed(id, System.currentTimeMillis());
		// The second server font gets id 87 for the last step of this test.
		FileUtils.write(new File(data, "fonts/font2.properties"), "id=87\nname=F87\n", "UTF-8");
		MainActivity main = launch();
		waitFor("the scan", () -> main.app.getFontsCopy().size() >= 3);
		ShowFontDetailActivity detail = open(main, 0);
		AlertDialog limit = clickAction(detail);
		assertEquals(main.getString(R.string.limit_content).replace("##", "3"), shadowOf(limit).getMessage().toString());
		// Confirming the limit dialog must raise offersShown by one and start no download.
		int shown = com.tapjoy.e.offersShown;
		confirm(limit);
		assertEquals("the offers open", shown + 1, com.tapjoy.e.offersShown);
		assertNull(downloadStarted());
		// unpaid offers lift nothing
		assertEquals(main.getString(R.string.limit_content).replace("##", "3"), shadowOf(clickAction(detail)).getMessage().toString());
		// A count of 2 in downloadPrefs switches the dialog from the limit message to the tip
		// message.
		detail.downloadPrefs.edit().putInt(detail.countKey, 2).commit();
		assertEquals(main.getString(R.string.tip), shadowOf(clickAction(detail)).getMessage().toString());
		// The count goes back to 0 before opening font 87, whose confirm must queue a download.
		detail.downloadPrefs.edit().putInt(detail.countKey, 0).commit();
		ShowFontDetailActivity font87 = open(main, 1);
		confirm(clickAction(font87));
		assertNotNull(downloadStarted());
	}

	@Test
	public void failingServerEndsInTheFailedToastAndPrimaryDownFallsBackToBackup() throws Exception {
		MainActivity main = launch();
		// The server fails only after launch, so the list loads but the download fails.
		server.setFailing(true);
		confirm(clickAction(open(main, 0)));
		runDownload();
		String failed = "DejaVuSans " + main.getString(R.string.download_failed);
		waitFor("the failed toast", () -> ShadowToast.showedToast(failed));
		// A failed download leaves no .meta file.
		assertEquals(0, metas().length);
		// half a download from before, and the server still failing: failed again, not finished
		FontItem font = (FontItem) main.onlineList.getAdapter().getItem(0);
		String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(font.getFilePath().getBytes())));
		// 1000 zero bytes under the resume name, so the service resumes against a server that
		// still fails.
		Files.write(new File(dir, md5).toPath(), new byte[1000]);
		// Reset so the next wait sees a new failed toast, not the earlier one.
		ShadowToast.reset();
		confirm(clickAction(open(main, 0)));
		runDownload();
		waitFor("the failed toast", () -> ShadowToast.showedToast(failed));
		assertFalse(ShadowToast.showedToast("DejaVuSans " + main.getString(R.string.download_finished)));
		server.setFailing(false);
		ShowFontDetailActivity detail = open(main, 1);
		// Points font2 at a local port where nothing is expected to answer. The primary source
		// fails, so the font has to come from the backup path.
		detail.fontItem.setFilePath("http://127.0.0.1:1/fonts/font2.zip");
		confirm(clickAction(detail));
		runDownload();
		waitFor("the backup download", () -> metas().length == 1);
		assertFalse(server.requests("/backup/font2").isEmpty());
	}

	@Test
	public void actionWithoutNetworkOrCardToasts() {
		MainActivity main = launch();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the detail screen skips the preview and keeps the progress bar
		// hidden. The action button then only toasts.
		shadowOf(cm).setActiveNetworkInfo(null);
		ShowFontDetailActivity detail = open(main, 0);
		assertEquals(View.GONE, detail.progressBar.getVisibility());
		clickAction(detail);
		assertEquals(main.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);
		// The network is back but storage is removed. No dialog opens, only the no_sdcard toast
		// appears.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(clickAction(detail));
		assertEquals(main.getString(R.string.no_sdcard), ShadowToast.getTextOfLatestToast());
		assertNull(downloadStarted());
		// Nothing in this test may reach the server's previews path or start a download.
		assertEquals(0, server.requests("/previews").size());
	}
}
