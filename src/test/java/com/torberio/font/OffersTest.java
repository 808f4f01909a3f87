/*
 * Tests the offers screen and a few library helpers that the app uses. AdsActivity lists the
 * offers passed to ap.setOffers below one header row. Its download button records an event, and
 * its show count lands in the downloadSp preferences. With no offers, the screen toasts and closes
 * instead. The offers, points and config parameters are static, so they are cleared after every
 * test. Other cases cover ad ids shared across the process, open actions dispatched by kind, and
 * resending of failed feedback entries saved in SharedPreferences.
 */
package com.torberio.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.ac;
import com.google.ads.ae;
import com.google.ads.au;
import com.google.ads.a.v;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.c.b_2;
import com.waps.ap;
import com.waps.aq;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OffersTest extends AppTest {
	/**
	 * A single 4x4 bitmap shared by both offers, so a row's icon is checked by identity with
	 * assertSame rather than by pixels.
	 */
	final Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

	/**
	 * Runs after every test. These values live in static fields, so leaving them set would change
	 * what the next test sees.
	 */
	@After
	public void resetStandIns() {
		ap.setOffers(null);
		ap.setPoints(0);
		MobclickAgent.configParams.clear();
	}

	/**
	 * The offers must be in place before setup, because the screen reads them while it starts. The
	 * adapter is attached later than setup() returns, so this waits for it.
	 */
	ActivityController<AdsActivity> open() {
		ap.setOffers(Arrays.asList(new aq("o1", "Reader", icon, "Books", "2.5"), new aq("o2", "Notes", icon, "Memo", "1")));
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<AdsActivity> c = Robolectric.buildActivity(AdsActivity.class, new Intent(app, AdsActivity.class)).setup();
		waitFor("the offers", () -> c.get().adsListView.getAdapter() != null);
		return c;
	}

	/**
	 * Adapter positions count the header views first. With one header, row(list, 1) asks for
	 * adapter position 2, which is the second offer.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
	}

	@Test
	public void offersShowUnderHeaderAndButtonDownloadsAndShowsAreCounted() {
		ap.setPoints(1);
		ActivityController<AdsActivity> c = open();
		ListView list = c.get().adsListView;
		// Once the list is filled, the latest dialog must no longer be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, list.getHeaderViewsCount());
		// 3 is the header plus the two offers.
		assertEquals(3, list.getAdapter().getCount());
		View row = row(list, 1);
		assertEquals("Notes", ((TextView) row.findViewById(R.id.waps_ad_title)).getText().toString());
		// The offer's size string "1" is shown with an MB suffix.
		assertEquals("1MB", ((TextView) row.findViewById(R.id.waps_ad_size)).getText().toString());
		assertEquals("Memo", ((TextView) row.findViewById(R.id.waps_ad_desc)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.waps_ad_icon);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertSame(icon, ((BitmapDrawable) image.getDrawable()).getBitmap());
		row.findViewById(R.id.waps_ad_download).performClick();
		assertEquals("o2", ap.downloads.get(ap.downloads.size() - 1));
		// The event name records that icons were shown; the no_icon variant is checked in the next
		// test.
		assertArrayEquals(new String[] { "waps_ads_download_normal", "Notes" }, MobclickAgent.events.get(MobclickAgent.events.size() - 1));

		// Each show counted by the offers callback goes where the detail screen's daily limit reads it.
		c.pause().resume();
		// A fresh ShowFontDetailActivity is used only for its key names and date format. This way
		// the test reads exactly the keys the detail screen's daily limit uses.
		ShowFontDetailActivity detail = new ShowFontDetailActivity();
		SharedPreferences prefs = c.get().getSharedPreferences("downloadSp", 0);
		assertEquals(2, prefs.getInt(detail.countKey, 0));
		// The stored date is today in the detail screen's own format, so the count belongs to the
		// current day.
		assertEquals(detail.dateFormat.format(new Date()), prefs.getString(detail.timeKey, null));
	}

	@Test
	public void showIconFalseHidesIcons() {
		// Config parameters are strings. "false" here hides the icon in each row and changes the
		// event name.
		MobclickAgent.configParams.put("show_icon", "false");
		AdsActivity a = open().get();
		View row = row(a.adsListView, 0);
		assertEquals(View.GONE, row.findViewById(R.id.waps_ad_icon).getVisibility());
		row.findViewById(R.id.waps_ad_download).performClick();
		assertArrayEquals(new String[] { "waps_ads_download_no_icon", "Reader" }, MobclickAgent.events.get(MobclickAgent.events.size() - 1));
		// No show count is written to downloadSp in this case, so the default 0 comes back.
		assertEquals(0, a.getSharedPreferences("downloadSp", 0).getInt(a.countKey, 0));
	}

	@Test
	public void noOffersToastsAndCloses() {
		Application app = RuntimeEnvironment.getApplication();
		// No offers are set here, so the screen is built directly rather than through open().
		AdsActivity a = Robolectric.buildActivity(AdsActivity.class, new Intent(app, AdsActivity.class)).setup().get();
		// The screen finishes by itself. The toast text and the missing adapter confirm it never
		// listed anything.
		waitFor("the screen to close", a::isFinishing);
		assertEquals(app.getString(R.string.ad_string17), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(a.adsListView.getAdapter());
	}

	@Test
	public void adIdsAreProcessWideAndCounted() {
		// The assertions require that ae.a() returns one shared object, that b() keeps returning
		// the same non-negative value of at most 64 bits, and that c() counts up from 1 across
		// calls.
		ae ids = ae.a();
		assertSame(ids, ae.a());
		BigInteger id = ids.b();
		assertTrue(id.signum() >= 0 && id.bitLength() <= 64);
		assertEquals(id, ae.a().b());
		assertEquals(BigInteger.ONE, ids.c());
		assertEquals(BigInteger.valueOf(2), ae.a().c());
	}

	@Test
	public void openActionsArePassedOnByKindAndAMissingOneIsLogged() {
		com.google.ads.a.s target = new com.google.ads.a.s();
		ac handler = new ac();
		// Each pair is the "a" parameter sent in and the kind expected on the recorded value;
		// "market" is expected to arrive as "intent".
		for (String[] kind : new String[][] { { "webapp", "webapp" }, { "expand", "expand" }, { "market", "intent" } }) {
			HashMap params = new HashMap();
			params.put("a", kind[0]);
			// au.opened is shared and keeps earlier entries, so the size is measured fresh on each
			// pass.
			int before = au.opened.size();
			handler.a(target, params, null);
			assertEquals(before + 1, au.opened.size());
			Object[] opened = au.opened.get(before);
			assertSame(target, opened[0]);
			assertEquals(kind[1], ((v) opened[1]).a);
			assertSame(params, ((v) opened[1]).b);
		}
		int before = au.opened.size();
		// With no "a" parameter nothing is recorded, and a log message is expected instead.
		handler.a(target, new HashMap(), null);
		assertEquals(before, au.opened.size());
		assertEquals("Could not get the action parameter for open GMSG.",
				com.google.ads.util.j.messages.get(com.google.ads.util.j.messages.size() - 1));
	}

	@Test
	public void failedFeedbackIsResentAndAnnounced() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("feedback", 0);
		// c1 holds one failed entry and one entry with no state. c2 has nothing failed, so exactly
		// one entry should be resent.
		prefs.edit().putString("c1", "[{\"conversation_id\":\"c1\",\"content\":\"hello\",\"state\":\"fail\"},"
				+ "{\"conversation_id\":\"c1\",\"content\":\"answer\"}]")
				.putString("c2", "[{\"conversation_id\":\"c2\",\"content\":\"sent\"}]").commit();
		int sent = b_2.submitted.size();
		com.umeng.fb.h.a(app, com.umeng.fb.j.NotificationBar);
		// The resend and the postFeedbackFinished broadcast happen off the test thread, so both
		// are waited for.
		waitFor("the resend and its broadcast", () -> b_2.submitted.size() > sent
				&& shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "postFeedbackFinished".equals(i.getAction())));
		assertEquals(sent + 1, b_2.submitted.size());
		assertEquals("hello", b_2.submitted.get(sent).getString("content"));
		// The resent copy carries state "resending". The same state is saved back into c1, while
		// the entry without a state stays unchanged.
		assertEquals("resending", b_2.submitted.get(sent).getString("state"));
		JSONArray saved = new JSONArray(prefs.getString("c1", null));
		assertEquals(2, saved.length());
		assertEquals("resending", saved.getJSONObject(0).getString("state"));
		assertFalse(saved.getJSONObject(1).has("state"));
	}
}
