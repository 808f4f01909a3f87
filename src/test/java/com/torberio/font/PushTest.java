/*
 * Covers the push and update side of the app. A boot broadcast starts PushService polling, which
 * posts the device details to the server, reads the push config and schedules two alarms: one
 * shows content and one polls again. Firing the show alarm posts a notification whose tap opens a
 * download, a browser page or an app. DownloadService is tested for resuming into its folder,
 * installing, reporting, failing, and refusing a folder outside storage. The update prompt, the
 * install receiver and PushRequests.splitUrlIntoBundle are tested too, with alarms, service starts
 * and notifications read from Robolectric's shadows.
 */
package com.torberio.font;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.cynotro.tools.client.PushRequests;
import com.cynotro.tools.client.StringResources;
import com.cynotro.tools.client.UpdateActivity;
import com.cynotro.tools.client.config.Config;
import com.torberio.font.fontswap.AdRecommendManager;
import com.torberio.font.receiver.InstallFontReceiver;
import com.velnolio.push.PushService;
import com.velnolio.service.DownloadService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class PushTest extends AppTest {
	Application app;
	AlarmManager am;
	NotificationManager nm;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Builds a push config with no show delay and showing turned on. pTitle repeats the type so
	 * show() can find the notification by it, and pIcon is left out when icon is null.
	 */
	static String push(String type, String content, String icon, int interval) {
		return "{\"cIntervalTime\":" + interval + ",\"cIsAutoReq\":true,\"cDelayShowTime\":0,\"cIsShowPush\":true,\"pType\":\"" + type + "\",\"pTitle\":\"" + type + "\",\"pDesc\":\"Tap\","
				+ "\"pContent\":\"" + content + "\",\"pResId\":-1" + (icon != null ? ",\"pIcon\":\"" + icon + "\"" : "") + "}";
	}

	static void idle() {
		// Runs the work posted to the main looper, such as broadcast delivery and dialog clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The fetch runs on another thread. Scanning every thread's stack for FetchPushTask tells
	 * whether it is still working, since a new request alone does not mean its answer has been
	 * handled.
	 */
	static boolean fetchRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement e : stack)
				if (e.getClassName().endsWith("FetchPushTask")) return true;
		return false;
	}

	/** Writes push.json (unless null), runs PushService "autoReq" and returns the alarms once its fetch ends. */
	List<ScheduledAlarm> fetch(Intent autoReq, String config) throws Exception {
		// A null config leaves push.json as it is.
		if (config != null) Files.write(new File(data, "push.json").toPath(), config.getBytes("UTF-8"));
		// Counted first, so the wait below needs a new request rather than one from an earlier
		// fetch.
		int before = server.requests("/operate/push").size();
		Robolectric.buildService(PushService.class, autoReq).create().startCommand(0, 1);
		waitFor("the push fetch", () -> server.requests("/operate/push").size() > before && !fetchRunning());
		return shadowOf(am).getScheduledAlarms();
	}

	/**
	 * Alarms are matched by the action of the intent they would fire; the result is null when none
	 * matches.
	 */
	ScheduledAlarm alarm(List<ScheduledAlarm> alarms, String action) {
		for (ScheduledAlarm a : alarms)
			if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) return a;
		return null;
	}

	/** Fires the "showContent" alarm and returns the notification PushService posts. */
	Notification show(List<ScheduledAlarm> alarms, String title) {
		// Runs the service with the intent the show alarm would deliver.
		Robolectric.buildService(PushService.class, shadowOf(alarm(alarms, "showContent").operation).getSavedIntent())
				.create().startCommand(0, 1);
		// The notification id is the title's hashCode, so the title from the config finds it.
		return shadowOf(nm).getNotification(title.hashCode());
	}

	Intent autoReq() {
		return new Intent("autoReq").setClass(app, PushService.class);
	}

	@Test
	public void bootStartsPushPollingThatSchedulesAndShowsADownloadUntilDisabled() throws Exception {
		// The boot broadcast is delivered only once the main looper idles.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals("autoReq", started.getAction());
		List<ScheduledAlarm> alarms = fetch(started, null);
		JSONObject param = new JSONObject(server.requests("/operate/push").get(0).form("param"));
		// The param form field is JSON, and its type, package and channel are checked together as
		// one string.
		assertEquals("push com.torberio.font font", param.get("type") + " " + param.get("package") + " " + param.get("channel"));
		assertTrue(param.has("version") && param.has("phoneType") && param.has("clientId") && param.has("lang"));
		assertEquals(2, alarms.size());
		// The poll alarm must come 3595000 ms after the show alarm, give or take one second.
		assertEquals(3595000, alarm(alarms, "autoReq").triggerAtTime - alarm(alarms, "showContent").triggerAtTime, 1000);

		// With the server's own push.json, the push is a download titled "New app".
		Notification n = show(alarms, "New app");
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(DownloadService.class.getName(), tap.getComponent().getClassName());
		assertEquals(server.base() + "/files/push?resId=7", tap.getStringExtra("url"));
		assertEquals("apk", tap.getStringExtra("fileSuffix"));
		assertEquals("push", tap.getStringExtra("folder"));
		assertEquals(7, tap.getIntExtra("resId", 0));

		// With isPushEnable off, initAirpush must leave no poll alarm and start no service.
		app.getSharedPreferences("push", Context.MODE_PRIVATE).edit().putBoolean("isPushEnable", false).commit();
		AdRecommendManager.initAirpush(app);
		assertNull(alarm(shadowOf(am).getScheduledAlarms(), "autoReq"));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void pushNotificationOpensTheBrowserOrAnAppWithTheIconLayout() throws Exception {
		// A browser push opens its content as a VIEW intent, and the config's title becomes the
		// notification title.
		Notification n = show(fetch(autoReq(), push("browser", "http://example.org/x", null, 60)), "browser");
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("http://example.org/x", tap.getDataString());
		assertEquals("browser", shadowOf(n).getContentTitle());

		BufferedImage png = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(png, "png", new File(data, "files/icon.png"));
		// The icon response is held until the latch opens. This proves the notification is posted
		// before its icon arrives.
		CountDownLatch iconServed = new CountDownLatch(1);
		server.hold(iconServed);
		// The content is an activity class name. The component's package is everything before its
		// last dot.
		n = show(fetch(autoReq(), push("app", "com.tadu.android.MainActivity", server.base() + "/files/icon.png", 60)), "app");
		assertEquals("com.tadu.android/com.tadu.android.MainActivity",
				shadowOf(n.contentIntent).getSavedIntent().getComponent().flattenToString());
		assertEquals(R.layout.client_notification_content_view, n.contentView.getLayoutId());
		View v = n.contentView.apply(app, new FrameLayout(app));
		assertEquals("app", ((TextView) v.findViewById(R.id.title)).getText().toString());
		assertEquals("Tap", ((TextView) v.findViewById(R.id.desc)).getText().toString());
		assertNotNull(v.findViewById(R.id.time));
		// the push shows at once; its icon, fetched off the main thread, follows
		assertNotEquals(8, iconWidth(n));
		iconServed.countDown();
		Notification shown = n;
		waitFor("the icon", () -> iconWidth(shown) == 8);
	}

	int iconWidth(Notification n) {
		// Inflates the current RemoteViews to read the icon, returning -1 when no bitmap is set.
		Drawable icon = ((ImageView) n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.icon)).getDrawable();
		return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap().getWidth() : -1;
	}

	@Test
	public void badOrFailedPushConfigSchedulesNothingAndIntervalIsAtLeast20s() throws Exception {
		// Unparsable JSON and a plain "failed" answer both schedule nothing.
		assertTrue(fetch(autoReq(), "{oops").isEmpty());
		assertTrue(fetch(autoReq(), "failed").isEmpty());
		List<ScheduledAlarm> alarms = fetch(autoReq(), push("browser", "http://example.org/", null, 5));
		// An interval of 5 still gives a 20000 ms gap between the two alarms, within 500 ms.
		assertEquals(20000, alarm(alarms, "autoReq").triggerAtTime - alarm(alarms, "showContent").triggerAtTime, 500);
	}

	/**
	 * Lowercase hex MD5 padded to 32 digits, which is how the tests expect DownloadService files
	 * to be named.
	 */
	static String md5(String s) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
	}

	Intent download(String url, String folder) {
		Bundle b = new Bundle();
		// Fills url, fileSuffix and requestProperties, as the last test shows.
		PushRequests.splitUrlIntoBundle(b, url);
		b.putString("title", "New app");
		b.putString("folder", folder);
		b.putInt("resId", 7);
		return new Intent(app, DownloadService.class).putExtras(b);
	}

	@Test
	public void downloadServiceResumesIntoTheFolderReportsAndInstalls() throws Exception {
		byte[] whole = Files.readAllBytes(new File(data, "files/push.apk").toPath());
		// The file name hashes the URL after splitting, without the .apk suffix. For example,
		// /files/push.apk?resId=7 is hashed as /files/push?resId=7.
		File out = new File(Environment.getExternalStorageDirectory(), "push/" + md5(server.base() + "/files/push?resId=7") + ".apk");
		out.getParentFile().mkdirs();
		// Only the first ten bytes, so the service must resume with Range bytes=10-.
		Files.write(out.toPath(), Arrays.copyOf(whole, 10));
		Robolectric.buildService(DownloadService.class, download(server.base() + "/files/push.apk?resId=7", "push"))
				.create().startCommand(0, 1);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		// While the download runs, the notification uses the client_notifpd layout.
		assertEquals(R.layout.client_notifpd, n.contentView.getLayoutId());
		waitFor("the install", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		// Once the file is complete, the installer receives its file URI with the package-archive
		// type.
		assertEquals(Uri.fromFile(out), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(whole, Files.readAllBytes(out.toPath()));
		List<com.torberio.stub.FontServer.Request> gets = server.requests("/files/push");
		assertEquals("bytes=10-", gets.get(gets.size() - 1).range);
		assertEquals(app.getString(R.string.client_down_over), ShadowToast.getTextOfLatestToast());
		// The stats post comes after the install starts, so it is waited for on its own and must
		// happen exactly once.
		waitFor("the stats post", () -> server.requests("/operate/pushDownloadState").size() == 1);
		assertEquals("7", server.requests("/operate/pushDownloadState").get(0).form("resId"));
	}

	@Test
	public void downloadServiceToastsAFailureAndRefusesAFolderOutsideStorage() throws Exception {
		Robolectric.buildService(DownloadService.class, download(server.base() + "/files/none.apk", "push"))
				.create().startCommand(0, 1);
		waitFor("the failure toast", () -> app.getString(R.string.client_download_failed).equals(ShadowToast.getTextOfLatestToast()));
		// Counting every request shows that the escaping folder causes no request at all.
		int before = server.requests().size();
		// A folder made of ../ parts would leave external storage. The service must refuse it
		// before posting any notification or sending any request.
		Robolectric.buildService(DownloadService.class, download(server.base() + "/files/tadu.apk", "../../escaped"))
				.create().startCommand(0, 1);
		idle();
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertEquals(before, server.requests().size());
		// half a file from before, and the server answers 404: a failure, and nothing to install
		String missing = server.base() + "/files/none.apk";
		// A partial file sits under the resume name and the server answers 404. The result must be
		// a failure, and the saved bytes must not be installed.
		Files.write(new File(Environment.getExternalStorageDirectory(), "push/" + md5(missing) + ".apk").toPath(), new byte[10]);
		ShadowToast.reset();
		Robolectric.buildService(DownloadService.class, download(missing, "push")).create().startCommand(0, 1);
		waitFor("the failure toast", () -> app.getString(R.string.client_download_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Opens the update prompt and clicks one of its buttons. */
	UpdateActivity click(int button) {
		// Building the activity shows the prompt, which is then the latest alert dialog.
		UpdateActivity a = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(button).performClick();
		idle();
		// Either button must dismiss the dialog.
		assertFalse(d.isShowing());
		return a;
	}

	@Test
	public void updatePromptDownloadsTheConfiguredUrlOrToastsOrExits() throws Exception {
		// Config.downloadUrl and Config.downloadStarted are static, so both are set before the
		// prompt opens.
		Config.downloadUrl = server.base() + "/files/tadu.apk";
		Config.downloadStarted = false;
		assertTrue(click(DialogInterface.BUTTON_POSITIVE).isFinishing());
		assertTrue(Config.downloadStarted);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(Config.downloadUrl, started.getStringExtra("url"));
		Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
		waitFor("the install", () -> shadowOf(app).peekNextStartedActivity() != null);
		// The update lands in the download folder under the MD5 of its URL.
		assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/download/" + md5(Config.downloadUrl) + ".apk"));

		// A URL of a single space counts as missing, so the click only toasts.
		Config.downloadUrl = " ";
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(StringResources.noDownloadUrl, ShadowToast.getTextOfLatestToast());
		assertTrue(click(DialogInterface.BUTTON_NEGATIVE).isFinishing());
		// The negative button closes the prompt, and none of the later clicks starts a service.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void installReceiverToastsOnlyForTheSavedPackage() {
		// Robolectric registers manifest receivers with their actions only: add the manifest's "package" scheme
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			if (w.getBroadcastReceiver() instanceof InstallFontReceiver) w.getIntentFilter().addDataScheme("package");
		// The receiver compares the added package with the name saved under "name" in the pack
		// preferences.
		app.getSharedPreferences("pack", Context.MODE_PRIVATE).edit().putString("name", "com.font.style").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other")));
		idle();
		// A different package must not toast.
		assertNull(ShadowToast.getLatestToast());
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.font.style")));
		idle();
		assertEquals(app.getString(R.string.this_installed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void splitUrlIntoBundleMovesHeadPartsAndTheSuffixOut() {
		Bundle b = new Bundle();
		// Parameters starting with HEAD. move to requestProperties and the .apk suffix moves to
		// fileSuffix. For example, x=1&HEAD.Referer=r%20s&y=2 leaves the query x=1&y=2.
		PushRequests.splitUrlIntoBundle(b, "http://h/f/a.apk?x=1&HEAD.Referer=r%20s&y=2");
		assertEquals("http://h/f/a?x=1&y=2", b.getString("url"));
		assertEquals("apk", b.getString("fileSuffix"));
		assertEquals("HEAD.Referer=r%20s", b.getString("requestProperties"));
		// The same bundle is reused. A URL with no query keeps its .zip inside url, and
		// requestProperties is set back to empty.
		PushRequests.splitUrlIntoBundle(b, "http://h/f/b.zip");
		assertEquals("http://h/f/b.zip", b.getString("url"));
		assertEquals("zip", b.getString("fileSuffix"));
		assertEquals("", b.getString("requestProperties"));
	}
}
