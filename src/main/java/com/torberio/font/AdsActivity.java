/*
 * Screen that shows a loading dialog while a background thread loads ad entries and hands the
 * results to AdsLoadHandler on the main thread. onCreate shows the dialog, creates the handler and
 * starts AdsLoadRunnable, and only afterwards reads the stored count from the "downloadSp"
 * preferences, so the runnable can start before adCount is set. onResume also registers an
 * AdsRequestCallback bound to this activity.
 */
package com.torberio.font;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.application.MyApplication;

import java.text.SimpleDateFormat;
import java.util.List;

@SuppressWarnings("unchecked")
public class AdsActivity extends Activity {
	ListView adsListView;
	/**
	 * Day-level pattern, e.g. "20240101"-style eight-digit strings.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	MyApplication app;
	SharedPreferences prefs;
	String timeKey = "dlAdsTimeKey";
	int adCount;
	String countKey = "dlAdsCountKey";
	ProgressDialog loadingDialog;
	Handler handler;
	List ads;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ads_activity);
		adsListView = (ListView) this.findViewById(R.id.ads_list);

		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle(R.string.alert);
		loadingDialog.setMessage(this.getString(R.string.loading_ads));
		loadingDialog.show();

		app = (MyApplication) this.getApplicationContext();
		// The handler is created on the UI thread before the worker starts, so the runnable always
		// has a handler to post to.
		handler = new AdsLoadHandler(this);
		new Thread(new AdsLoadRunnable(this)).start();
		prefs = this.getSharedPreferences("downloadSp", MODE_PRIVATE);
		adCount = prefs.getInt(countKey, 0);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Any exception from these calls is printed and the screen stays open.
		try {
			com.waps.ap.a(this);
			com.waps.ap.a(new AdsRequestCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
