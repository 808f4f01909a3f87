/*
 * Main screen with four tabs over three font lists and an extension container, plus a two-page
 * ViewPager of promoted apps. onCreate installs a crash handler, registers a receiver for
 * "download_complete_action", runs the rating prompt, marks device flags on the application
 * object, builds the pager and opens the online tab. Tab listeners use resetTabs and disableTab to
 * switch views. onResume rebuilds the promoted list while the "extend" tab is current. onDestroy
 * unregisters the receiver and releases the application's lists. Back must be pressed twice within
 * five seconds to exit.
 */
package com.torberio.font;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynotro.tools.client.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.torberio.font.adapter.AdDownloadAdapter;
import com.torberio.font.adapter.AdPagerAdapter;
import com.torberio.font.model.FontDetail;
import com.torberio.font.model.LocalFontInfo;
import com.torberio.font.fontswap.AdRecommendManager;
import com.torberio.font.fontswap.FontManager;
import com.torberio.font.fontswap.PackageUtils;
import com.torberio.font.fontswap.RateDialogHelper;
import com.torberio.font.view.LocalFontListView;
import com.torberio.font.view.OnlineFontListView;
import com.torberio.font.view.SDFontListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainActivity extends AbstractMenuActivity {
	private RefreshReceiver receiver;
	/**
	 * Holds 0 or 1; resetBackPressCount puts it back to 0.
	 */
	int backPressCount;
	Button localTab;
	Button onlineTab;
	Button sdTab;
	Button extendTab;
	LocalFontListView localList;
	OnlineFontListView onlineList;
	SDFontListView sdList;
	TextView headerText;
	LinearLayout container;
	Button pageZeroButton;
	Button pageOneButton;
	ViewPager pager;
	/**
	 * True only when a network was available during onCreate.
	 */
	boolean adsEnabled;
	Handler handler;
	private AdDownloadAdapter extendAdapter;
	private AdDownloadAdapter beanAdapter;

	/**
	 * The selected tab becomes unclickable and gets the pressed background, so tapping it again
	 * does nothing.
	 */
	static void disableTab(Button button) {
		button.setClickable(false);
		button.setBackgroundResource(R.drawable.btn_press);
	}

	/**
	 * Makes all four tabs clickable again; all three lists and the container leave the layout.
	 */
	static void resetTabs(MainActivity activity) {
		activity.localTab.setClickable(true);
		activity.onlineTab.setClickable(true);
		activity.sdTab.setClickable(true);
		activity.extendTab.setClickable(true);
		activity.localTab.setBackgroundResource(R.drawable.btn_normal);
		activity.onlineTab.setBackgroundResource(R.drawable.btn_normal);
		activity.sdTab.setBackgroundResource(R.drawable.btn_normal);
		activity.extendTab.setBackgroundResource(R.drawable.btn_normal);
		activity.localList.setVisibility(View.GONE);
		activity.onlineList.setVisibility(View.GONE);
		activity.sdList.setVisibility(View.GONE);
		activity.container.setVisibility(View.GONE);
	}

	/**
	 * Always returns 0, the new count.
	 */
	static int resetBackPressCount(MainActivity activity) {
		activity.backPressCount = 0;
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so failures on any thread during setup also reach the handler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		com.umeng.fb.h.a(getApplicationContext(), com.umeng.fb.j.NotificationBar);
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.onError(this);
		FontManager.checkRootAccess(this);

		// The null check keeps the receiver registered at most once per instance.
		if (receiver == null) {
			receiver = new RefreshReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("download_complete_action");
			registerReceiver(receiver, filter);
		}

		// 检查应用启动次数，以决定是否显示评分提示框
		SharedPreferences startCountPrefs = getSharedPreferences("startCount",
				MODE_PRIVATE);

		// A missing string resource only skips the rating prompt.
		try {
			RateDialogHelper.showRateDialog(this, startCountPrefs,
					getResources().getString(R.string.rateTitle),
					getResources().getString(R.string.rateMessage),
					getResources().getString(R.string.rateRate),
					getResources().getString(R.string.rateLater),
					getResources().getString(R.string.rateNever));
		} catch (Resources.NotFoundException e1) {
		}

		app.startScanning();
		AdRecommendManager.loadAds(this, app);

		// Without a network at startup, adsEnabled stays false and no recommend list is set here.
		if (NetworkUtils.isNetworkAvailable(this)) {
			adsEnabled = true;
			// tapjoy init
			com.tapjoy.e.a(
					getApplicationContext(),
					"YOUR_TAPJOY_APP_ID",
					"YOUR_TAPJOY_SECRET_KEY");
			app.setRecommendList(AdRecommendManager.getRecommendList(this));
			// The ad SDKs are not initialised while the application reports it is loading.
			if (!app.isLoading()) {
				AdRecommendManager.initAdSdks(this);
			}
			AdRecommendManager.initAirpush(this);
		}

		String manufacturer = Build.MANUFACTURER;
		int sdkVersion = Build.VERSION.SDK_INT;
		String model = Build.MODEL;
		String display = Build.DISPLAY;

		// The Samsung flag needs a lowercase "samsung" in the manufacturer and SDK 9 or later; a
		// model containing "google" or "nexus" is excluded, while a null model still counts.
		if (manufacturer != null && manufacturer.trim().contains("samsung")
				&& sdkVersion >= 9) {
			if (model == null
					|| !(model.trim().toLowerCase().contains("google") || model
							.trim().toLowerCase().contains("nexus"))) {
				app.markSamsung();
			}
		}
		// SDK 14 or later sets the Roboto flag; the MIUI check below is case-insensitive on the
		// display string.
		if (sdkVersion >= 14) {
			app.markRoboto();
		}

		if (display != null && display.toLowerCase().contains("miui")) {
			app.markMiui();
		}

		// iniView
		localTab = (Button) findViewById(R.id.install_tab);
		onlineTab = (Button) findViewById(R.id.back_tab);
		sdTab = (Button) findViewById(R.id.more_tab);
		extendTab = (Button) findViewById(R.id.recommend_tab);
		localList = (LocalFontListView) findViewById(R.id.local_list);
		onlineList = (OnlineFontListView) findViewById(R.id.online_list);
		sdList = (SDFontListView) findViewById(R.id.sd_list);
		container = (LinearLayout) findViewById(R.id.container);

		pageZeroButton = (Button) findViewById(R.id.page_zero_button);
		pageOneButton = (Button) findViewById(R.id.page_one_button);
		pageZeroButton.setOnClickListener(new PageZeroClickListener(this));
		pageOneButton.setOnClickListener(new PageOneClickListener(this));

		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		LayoutInflater inflater = getLayoutInflater();

		// The order of listViews is the page order: page 0 is the ad list and page 1 the grid.
		ListView fontAdList = (ListView) inflater.inflate(
				R.layout.ad_list, null);

		// 字体广告
		List beanList = buildBeanList();

		Log.e("", "beanList.s=" + beanList.size());
		beanAdapter = new AdDownloadAdapter(beanList, this);
		fontAdList.setAdapter(beanAdapter);
		fontAdList.setOnItemClickListener(new SoftwareItemClickListener(this));

		LinearLayout grid = (LinearLayout) inflater.inflate(R.layout.grid, null);

		List listViews = new ArrayList();
		listViews.add(fontAdList);
		listViews.add(grid);
		pager.setAdapter(new AdPagerAdapter(listViews));

		// tabbar
		headerText = (TextView) findViewById(R.id.filter_desc);
		// The online tab starts active; onResume compares this current-tab value with "extend".
		app.setCurrentTab("online");
		onlineList.loadFonts();
		headerText.setText(R.string.online);
		localTab.setOnClickListener(new LocalTabClickListener(this));
		onlineTab.setOnClickListener(new MainButtonClickListener(this));
		extendTab.setOnClickListener(new ExtendClickListener(this));

		// sdfont
		sdTab.setOnClickListener(new SdClickListener(this));

		handler = new Handler();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering and releasing are wrapped so a failure is only printed and does not stop
		// the destroy.
		try {
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
			AdRecommendManager.clearSoftwareList();
			app.releaseLists();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Example: the first Back shows a toast, sets the count to 1 and schedules
			// MainTimerTask in 5000 ms; a second Back before then finishes the activity.
			if (backPressCount == 1) {
				finish();
				backPressCount = 0;
			} else {
				Toast.makeText(this, R.string.to_exit, Toast.LENGTH_LONG)
						.show();
				backPressCount++;
				new Timer().schedule(new MainTimerTask(this), 5000);
			}
			break;
		// Search is consumed with no action.
		case KeyEvent.KEYCODE_SEARCH:

			break;
		default:
			retVal = super.onKeyDown(keyCode, event);
			break;
		}
		return retVal;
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

		if (app.isLoading()) {
			AdRecommendManager.removeAdLayout(this);
		}
		try {
			// Rebuilding only for the "extend" tab picks up apps installed while the screen was
			// away.
			if ("extend".equals(app.getCurrentTab())) {

				if (beanAdapter != null) {
					beanAdapter.setItems(buildBeanList());
					beanAdapter.notifyDataSetChanged();
				}

				if (extendAdapter != null) {
					List list = new ArrayList();
					LocalFontInfo info;

					info = new LocalFontInfo();
					info.setFileName("美文");
					if (PackageUtils.isPackageInstalled(this,
							"com.cnfvmtd")) {
						info.setStatus(R.drawable.ad_opened);
						info.setInstalled(true);
					} else {
						info.setStatus(R.drawable.ad_install);
						info.setInstalled(false);
					}
					list.add(info);

					extendAdapter.setItems(list);
					extendAdapter.notifyDataSetChanged();
				}
			}

			// The online list refreshes on every resume, whatever the tab.
			if (onlineList != null) {
				onlineList.refreshAdapter();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * FontDetail fields are reused as follows: author is the shown name, size is a string resource
	 * name, fontId is a package name, and description or category names the drawable for installed
	 * or not installed. getIdentifier returns 0 for an unknown name, and getString(0) then throws:
	 * such an entry is left out, as on the detail pages.
	 */
	private List buildBeanList() {
		List result = new ArrayList();
		List softwareList = AdRecommendManager.getSoftwareList(this);

        for (Object aSoftwareList : softwareList) {
            FontDetail detail = (FontDetail) aSoftwareList;
            LocalFontInfo info = new LocalFontInfo();
            info.setFileName(detail.getAuthor());
            try {
                info.setPath(getResources().getString(
                        getResources().getIdentifier(detail.getSize(),
                                "string", getPackageName())));
            } catch (Resources.NotFoundException e) {
                continue;
            }
            // The package name goes into previewPath and the MD5 into checksum; the install check
            // below uses the same package name.
            info.setPreviewPath(detail.getFontId());
            info.setChecksum(detail.getMd5());

            // Installed apps take the drawable named by description, others the one named by
            // category.
            if (PackageUtils.isPackageInstalled(this,
                    detail.getFontId())) {
                info.setStatus(getResources().getIdentifier(
                        detail.getDescription(), "drawable",
                        getPackageName()));
                info.setInstalled(true);
            } else {
                info.setStatus(getResources().getIdentifier(
                        detail.getCategory(), "drawable",
                        getPackageName()));
                info.setInstalled(false);
            }
            result.add(info);
        }
		return result;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
