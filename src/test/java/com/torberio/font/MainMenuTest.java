/*
 * Covers MainActivity's tab bar, the two-press back exit, the start-count rate dialog, the options
 * menu items and the default uncaught exception handler. Menu items are addressed by offsets from
 * Menu.FIRST: 0 service, 1 feedback, 2 about, 3 push, 4 share. openMenu rebuilds the menu on every
 * call, so item titles reflect the preferences at that moment. Analytics events and errors are
 * read from MobclickAgent's static lists, which tests clear before checking.
 */
package com.torberio.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.velnolio.push.PushService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTest {

	/** Opens the options menu afresh, as the menu key does. */
	static Menu openMenu(MainActivity main) {
		// Closing and invalidating before opening makes the menu be built again, so changes to
		// preferences or app state show up; idling lets the invalidation run first.
		main.closeOptionsMenu();
		main.invalidateOptionsMenu();
		idle();
		main.openOptionsMenu();
		idle();
		return shadowOf(main).getOptionsMenu();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	static AlertDialog pick(Menu menu, int id) {
		// performIdentifierAction runs the item's handler directly, and the dialog it shows is
		// then the latest one.
		menu.performIdentifierAction(id, 0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String text(Context c, int id) {
		return c.getString(id);
	}

	@Test
	public void eachTabSelectsItselfShowsItsViewAndIsRecorded() {
		MainActivity main = launch();
		// Events recorded during launch are cleared, so event i below belongs to tab i.
		MobclickAgent.events.clear();
		View ads = main.findViewById(R.id.ads_container);
		Button[] tabs = { main.localTab, main.sdTab, main.extendTab, main.onlineTab };
		View[] views = { main.localList, main.sdList, main.container, main.onlineList };
		int[] headers = { R.string.bottom_desc_local, R.string.bottom_desc_sd, R.string.bottom_desc_extend, R.string.bar_recommend };
		String[] names = { "local", "sd", "extend", "online" };
		for (int i = 0; i < 4; i++) {
			tabs[i].performClick();
			View shown = views[i];
			// Views switch visibility through posted work, so the test waits for the chosen one to
			// show.
			waitFor(names[i] + " view", () -> shown.getVisibility() == View.VISIBLE);
			for (int j = 0; j < 4; j++) {
				// The selected tab gets btn_press and stops being clickable; every other tab shows
				// btn_normal, stays clickable and hides its view.
				assertEquals(i == j ? R.drawable.btn_press : R.drawable.btn_normal,
						shadowOf(tabs[j].getBackground()).getCreatedFromResId());
				assertEquals(i != j, tabs[j].isClickable());
				assertEquals(i == j ? View.VISIBLE : View.GONE, views[j].getVisibility());
			}
			assertEquals(text(main, headers[i]), main.headerText.getText().toString());
			// The ads container hides only for the sd and extend tabs.
			assertEquals(i == 1 || i == 2 ? View.GONE : View.VISIBLE, ads.getVisibility());
			assertArrayEquals(new String[] { "button_click", names[i] }, MobclickAgent.events.get(i));
		}
	}

	@Test
	public void backKeyWarnsFirstFinishesOnASecondPressAndForgetsAfterFiveSeconds() {
		MainActivity main = launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		int toasts = ShadowToast.shownToastCount();
		// The first press is consumed and only warns with to_exit.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(text(main, R.string.to_exit), ShadowToast.getTextOfLatestToast());
		long pressed = System.currentTimeMillis();
		// The press count resets about five seconds after the press; the 4900 ms bound allows for
		// timer slack.
		waitFor("the count to reset", () -> main.backPressCount == 0);
		assertTrue(System.currentTimeMillis() - pressed >= 4900);
		// After the reset this press only warns again, and only the next consecutive press
		// finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	/** The rate dialog shown by this start, or null. */
	static AlertDialog rateDialog(Context c) {
		// Other dialogs may be shown at start, so the rate dialog is found by its rateTitle among
		// the ones still showing.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && text(c, R.string.rateTitle).equals(shadowOf(d).getTitle())) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	static MainActivity startAt(SharedPreferences prefs, int count) {
		// Each start increments the stored count, so presetting it picks which start is simulated.
		prefs.edit().putInt("count", count).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void rateDialogOnTheFifthAndEveryTenthStartUntilNever() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("startCount", 0);
		// Worked through: 4 becomes 5 and shows the dialog; neutral dismisses it with no market
		// intent; 5 becomes 6 with no dialog. 14 becomes 15 and positive opens the market page; 24
		// becomes 25 and negative chooses never; so 34 becoming 35 shows nothing.
		prefs.edit().putInt("count", 4).commit();
		MainActivity main = launch();
		assertEquals(5, prefs.getInt("count", 0));
		AlertDialog rate = rateDialog(main);
		assertEquals(text(main, R.string.rateMessage), shadowOf(rate).getMessage());
		click(rate, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(rate.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertNull(rateDialog(startAt(prefs, 5)));
		assertEquals(6, prefs.getInt("count", 0));

		main = startAt(prefs, 14);
		click(rateDialog(main), DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.torberio.font", market.getDataString());

		click(rateDialog(startAt(prefs, 24)), DialogInterface.BUTTON_NEGATIVE);
		assertNull(rateDialog(startAt(prefs, 34)));
		assertEquals(35, prefs.getInt("count", 0));
	}

	@Test
	public void serviceMenuRebootsThroughSuOnlyWhenSuIsThere() throws Exception {
		File log = new File(System.getenv("SU_ROOT"), "su.log");
		// The old log is deleted so the wait below sees only this run's reboot.
		log.delete();
		MainActivity main = launch();
		Menu menu = openMenu(main);
		assertEquals(text(main, R.string.service), menu.findItem(Menu.FIRST).getTitle().toString());
		AlertDialog confirm = pick(menu, Menu.FIRST);
		assertEquals(text(main, R.string.offline_prompt), shadowOf(confirm).getMessage());
		click(confirm, DialogInterface.BUTTON_POSITIVE);
		// Positive shows a progress dialog that cannot be cancelled while the su reboot runs.
		assertTrue(main.progressDialog.isShowing());
		assertFalse(shadowOf(main.progressDialog).isCancelable());
		// The su command writes its log under SU_ROOT, so the wait ends once "reboot" appears
		// there.
		waitFor("the reboot", () -> {
			try {
				return log.exists() && Files.readString(log.toPath()).contains("reboot");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// a device without su: the root check never gets to mark the app
		Field initialized = main.app.getClass().getDeclaredField("initialized");
		initialized.setAccessible(true);
		initialized.set(main.app, false);
		assertNull(openMenu(main).findItem(Menu.FIRST));
	}

	@Test
	public void feedbackShareAndAboutMenus() {
		MainActivity main = launch();
		Menu menu = openMenu(main);
		// Entries from earlier tests are cleared so the size check counts only this click.
		com.umeng.fb.h.opened.clear();
		menu.performIdentifierAction(Menu.FIRST + 1, 0);
		assertEquals(1, com.umeng.fb.h.opened.size());
		assertSame(main, com.umeng.fb.h.opened.get(0));

		AlertDialog share = pick(menu, Menu.FIRST + 4);
		assertEquals(text(main, R.string.recommend), shadowOf(share).getTitle());
		assertEquals(text(main, R.string.recommend_message), shadowOf(share).getMessage());

		AlertDialog about = pick(menu, Menu.FIRST + 2);
		assertEquals(text(main, R.string.about_app), shadowOf(about).getTitle());
		// The about message has "##" replaced with "1.0", and its negative button offers update.
		assertEquals(text(main, R.string.about_app_message).replace("##", "1.0"), shadowOf(about).getMessage());
		assertEquals(text(main, R.string.update), about.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(about, DialogInterface.BUTTON_NEGATIVE);
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The update button opens a page whose path is /Download.aspx.
		assertEquals("/Download.aspx", page.getData().getPath());

		// Setting the IS_FIRST metadata to false in the package info makes the next about dialog
		// hide the update button.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
				.applicationInfo.metaData.putBoolean("IS_FIRST", false);
		about = pick(menu, Menu.FIRST + 2);
		assertEquals(View.GONE, about.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void pushMenuTogglesThePreferenceTitleAndPolling() {
		MainActivity main = launch();
		ShadowApplication app = shadowOf(main.getApplication());
		// Services started by launch are drained so that the null check after disabling concerns
		// only the toggle.
		while (app.getNextStartedService() != null) {
		}
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		Intent poll = new Intent("autoReq").setClass(main, PushService.class);
		// A poll alarm is scheduled first, so disabling can be seen to cancel it.
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
				PendingIntent.getService(main, 0, poll, PendingIntent.FLAG_UPDATE_CURRENT));
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		SharedPreferences prefs = main.getSharedPreferences("push", 0);
		Menu menu = openMenu(main);
		MenuItem push = menu.findItem(Menu.FIRST + 3);
		assertEquals(text(main, R.string.push), push.getTitle().toString());

		AlertDialog off = pick(menu, Menu.FIRST + 3);
		assertEquals(text(main, R.string.disable_push), shadowOf(off).getTitle());
		click(off, DialogInterface.BUTTON_POSITIVE);
		// Disabling stores false, changes the item title, removes the alarm and starts no service.
		assertFalse(prefs.getBoolean("isPushEnable", true));
		assertEquals(text(main, R.string.menu_push_disable), push.getTitle().toString());
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
		assertNull(app.getNextStartedService());

		AlertDialog on = pick(menu, Menu.FIRST + 3);
		assertEquals(text(main, R.string.enable_push), shadowOf(on).getTitle());
		click(on, DialogInterface.BUTTON_POSITIVE);
		// Enabling stores true and starts PushService with the autoReq action at once.
		assertTrue(prefs.getBoolean("isPushEnable", false));
		assertEquals(text(main, R.string.menu_push_enable), push.getTitle().toString());
		Intent started = app.getNextStartedService();
		assertEquals("autoReq", started.getAction());
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());

		// When the preference is changed outside the menu, the rebuilt menu titles the item with
		// the disabled string, not the menu_push_disable text the click set.
		prefs.edit().putBoolean("isPushEnable", false).commit();
		assertEquals(text(main, R.string.disabled), openMenu(main).findItem(Menu.FIRST + 3).getTitle().toString());
	}

	@Test
	public void crashHandlerLogsAndReportsTheStackAndEndsTheProcess() throws Exception {
		launch();
		// Launching installs CrashReportHandler as the default handler for uncaught exceptions.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
		MobclickAgent.errors.clear();
		RuntimeException crash = new RuntimeException("boom");
		// An array lets the anonymous manager record the exit status from inside its method.
		int[] exit = { -1 };
		// stands between the handler's System.exit and this JVM
		System.setSecurityManager(new SecurityManager() {
			// An empty permission check lets every other operation through, including removing
			// this manager in finally.
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				exit[0] = status;
				// Throwing stops System.exit, so the handler ends without killing the test JVM.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Thread crashing = new Thread(() -> {
				throw crash;
			});
			crashing.start();
			// The bounded join keeps a stuck handler from hanging the test.
			crashing.join(10000);
		} finally {
			// The manager is removed in finally, so later tests run without it even after a
			// failure.
			System.setSecurityManager(null);
		}
		assertEquals(0, exit[0]);
		// The error reported to analytics is the crash's full stack-trace string, and it is also
		// logged at ERROR with the same throwable.
		assertEquals(Log.getStackTraceString(crash), MobclickAgent.errors.get(0));
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.throwable == crash && l.type == Log.ERROR));
	}
}
