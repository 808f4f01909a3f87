/*
 * Detail page for the application's current font: previews it in a list, fetches the icon-path
 * file in the background when missing, and offers a download or, once downloaded, a move to
 * FontCompareActivity with the same "pos". onActionClicked gates downloads on network, external
 * storage and a per-day count built from the "downloadSp" preferences and font update times. It
 * stores the verdict through setUpdating before any dialog shows. onResume sets up the Tapjoy
 * callback and starts a background runnable each time.
 */
package com.torberio.font;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cynotro.tools.client.util.NetworkUtils;
import com.cynotro.tools.client.util.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.torberio.font.fetch.FontDownloadTask;
import com.torberio.font.adapter.FontPreviewAdapter;
import com.torberio.font.model.FontItem;
import com.torberio.font.fontswap.AdRecommendManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShowFontDetailActivity extends AbstractMenuActivity {
	FontItem fontItem;
	private ListView fontListView;
	private Button actionButton;
	private Button backButton;
	int position;
	boolean hasDownloaded;
	ProgressBar progressBar;
	SharedPreferences downloadPrefs;
	/**
	 * Days are compared as "yyyyMMdd" text, so two times match when they fall on the same calendar
	 * day.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	int adsCount;
	/**
	 * Starts at 3, is raised by 3 in one branch and is reset to 3 after a refusal.
	 */
	int adLimit = 3;
	String countKey = "dlAdsCountKey";
	String timeKey = "dlAdsTimeKey";
	String lastAdDate;

	// 已下载时进入对比页，否则按当天下载次数决定是否允许下载
	static void onActionClicked(ShowFontDetailActivity activity) {
		boolean withinLimit = true;
		boolean canDownload = false;
		if (!activity.hasDownloaded) {
			if (NetworkUtils.isNetworkAvailable(activity)
					&& StorageUtils.isExternalStorageAvailable()) {
				activity.adsCount = activity.downloadPrefs.getInt(activity.countKey, 0);
				// With a stored count of 2 or more, the download is allowed without counting
				// fonts.
				if (activity.adsCount < 2) {
					if (activity.adsCount == 1) {
						activity.lastAdDate = activity.downloadPrefs.getString(activity.timeKey, "");
						// When the stored date is today the limit becomes 6.
						if (activity.dateFormat.format(new Date()).equals(activity.lastAdDate)) {
							activity.adLimit += 3;
						}
						// Counts fonts whose update time falls on the stored date; example: limit
						// 6 and four such fonts allows, six refuses.
						int count = 0;
						for (FontItem item : (List<FontItem>) activity.app.getFontsCopy()) {
							if (activity.dateFormat.format(Long.valueOf(item.getUpdateTime()))
									.equals(activity.lastAdDate)) {
								count++;
							}
						}
						if (count < activity.adLimit) {
							canDownload = true;
						}
					} else if (activity.adsCount == 0) {
						// With a stored count of 0, three or more fonts updated today refuse the
						// download.
						String today = activity.dateFormat.format(new Date());
						int count = 0;
						for (FontItem item : (List<FontItem>) activity.app.getFontsCopy()) {
							if (today.equals(activity.dateFormat.format(Long.valueOf(item.getUpdateTime())))) {
								count++;
							}
						}
						if (count >= activity.adLimit) {
							withinLimit = false;
						}
						canDownload = withinLimit;
					}
				} else {
					canDownload = withinLimit;
				}
				activity.app.setUpdating(canDownload);
				// Font type 87 skips the refusal dialog even when not allowed, although setUpdating
				// still records false.
				if (activity.fontItem.getType() != 87 && !canDownload) {
					AlertDialog.Builder builder = activity.createAlertDialog(
							activity.getString(R.string.loading),
							activity.getString(2130968701).replace("##",
									String.valueOf(activity.adLimit)));
					builder.setPositiveButton(2130968702,
							new DismissDialogListener(activity)).setNegativeButton(
							2130968703, null);
					// The message already holds the raised limit, such as 6, while the next click
					// starts again from 3.
					activity.adLimit = 3;
					builder.show();
				} else {
					AlertDialog.Builder builder = activity.createAlertDialog(
							activity.getString(R.string.loading),
							activity.getString(2130968673));
					builder.setPositiveButton(R.string.rateRate,
							new FontDownloadDialogListener(activity))
							.setNegativeButton(2130968625, null);
					builder.show();
				}
			} else if (!NetworkUtils.isNetworkAvailable(activity)) {
				Toast.makeText(activity, 2130968639, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, 2130968642, Toast.LENGTH_SHORT).show();
			}
		} else {
			// An already downloaded font goes straight to the compare screen with the same
			// position.
			Intent intent = new Intent(activity, FontCompareActivity.class);
			intent.putExtra("pos", activity.position);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fontlist_item_enlarge);

		Bundle bundle = getIntent().getExtras();
		// getExtras must return a bundle here, with "hasDownloaded" and "pos".
		hasDownloaded = bundle.getBoolean("hasDownloaded");
		// 接收点击的位置
		position = bundle.getInt("pos");
		fontItem = app.getCurrentFont();
		downloadPrefs = getSharedPreferences("downloadSp", 0);
		adsCount = downloadPrefs.getInt(countKey, 0);
		// A null current font finishes the activity before any view is bound.
		if (fontItem == null) {
			finish();
			return;
		}
		fontListView = (ListView) findViewById(R.id.list);
		actionButton = (Button) findViewById(R.id.action_button);
		backButton = (Button) findViewById(R.id.back_button);
		progressBar = (ProgressBar) findViewById(R.id.fontlist_progressbar);
		String fontName = fontItem.getFileName();
		String iconPath = fontItem.getIconPath();

		File fontFile = new File(iconPath);
		FontPreviewAdapter adapter = new FontPreviewAdapter(this, fontItem);
		fontListView.setAdapter(adapter);

		boolean downloadable = NetworkUtils.isNetworkAvailable(this)
				&& StorageUtils.isExternalStorageAvailable();
		// The fetch starts only when the file is missing and both network and external storage are
		// available.
		if (!fontFile.exists() && downloadable) {
			progressBar.setVisibility(View.VISIBLE);
			FontListHandler handler = new FontListHandler(this, adapter);
			// The download goes to the icon path with ".dat" replaced by ".tmp".
			new FontDownloadTask(fontName, fontItem.getIconPath().replace(
					".dat", ".tmp"), handler).execute("");
		}
		backButton.setOnClickListener(new FontDetailBackListener(this));
		// A downloaded font's button reads install, and its click opens the compare screen.
		if (hasDownloaded) {
			actionButton.setText(getString(R.string.install));
		}
		actionButton.setOnClickListener(new FontDetailActionListener(this));
	}

	@Override
	protected void onDestroy() {
		// Clears the shared software list, which MainActivity also clears on destroy.
		AdRecommendManager.clearSoftwareList();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// Tapjoy setup failures are only printed, so resume still completes.
		try {
			com.tapjoy.e.a();
			com.tapjoy.e.a(new TapjoyCountCallback(this));
			new Thread(new TapjoyInitRunnable(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
}
