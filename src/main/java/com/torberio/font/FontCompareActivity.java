/*
 * Shows the chosen font and a second typeface on sample text views and lets the user apply the
 * font. onCreate reads "pos" from the intent, shows a progress dialog, wires four buttons and
 * starts loadCompareFonts, which runs FontLoadRunnable on a background thread. showCompareFonts
 * fills the views from the typeface, path and title fields the activity holds, so those fields
 * must be set before it runs. applyFont picks an install route from device flags on the
 * application object: MIUI, Samsung with an "apk" font, rooted, or otherwise a plain dialog. The
 * "startCount" preferences, which MainActivity also opens, decide whether an overlay image is
 * shown.
 */
package com.torberio.font;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torberio.font.application.MyApplication;
import com.torberio.font.model.FontItem;
import com.torberio.font.core.model.RecommendItem;
import com.torberio.font.fontswap.PackageUtils;
import com.torberio.font.fontswap.TextConverter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FontCompareActivity extends AbstractMenuActivity {

	/**
	 * The load runs on a new thread so onCreate can return while fonts load; each call starts
	 * another thread.
	 */
	final void loadCompareFonts() {
		new Thread(new FontLoadRunnable(this)).start();
	}

	// 设置对比字体，并选出要展示的推荐应用
	static void showCompareFonts(FontCompareActivity activity) {
		// A null title leaves the layout's own text in place.
		if (activity.fontTitle != null) {
			activity.fontTitleView.setText(activity.fontTitle);
		}
		// Views 1 to 5 get the primary typeface and view 6 the secondary one, so both typefaces
		// must be loaded first.
		activity.sampleText1.setTypeface(activity.primaryTypeface);
		activity.sampleText2.setTypeface(activity.primaryTypeface);
		activity.sampleText3.setTypeface(activity.primaryTypeface);
		activity.sampleText4.setTypeface(activity.primaryTypeface);
		activity.sampleText5.setTypeface(activity.primaryTypeface);
		activity.sampleText6.setTypeface(activity.secondaryTypeface);
		// A null or empty list leaves the titles unchanged, but firstRun is still cleared at the
		// end.
		List list = activity.app.getRecommendList();
		if (list != null && list.size() > 0) {
			// The name match is preferred only on the first call, and only when the fixed package
			// is not installed.
			if (activity.firstRun
					&& !PackageUtils.isPackageInstalled(activity, "com.zhimahu")) {
				for (RecommendItem item : (List<RecommendItem>) list) {
					if (item.getName().equals("\u7701\u7535\u5b9d")) {
						activity.recommendApp = item;
						break;
					}
				}
				// recommendApp starts null, so on the first run this falls back to a random pick
				// when no name matched.
				if (activity.recommendApp == null) {
					// Shuffling reorders the list object that getRecommendList returned, then the
					// first entry is taken.
					Collections.shuffle(list);
					activity.recommendApp = (RecommendItem) list.get(0);
				}
			} else {
				// Every later call picks a random entry, so each refresh may show a different app.
				Collections.shuffle(list);
				activity.recommendApp = (RecommendItem) list.get(0);
			}
			// Name and description are joined by a newline; the plain text goes to titleText and
			// sampleText4, and the TextConverter result goes to convertedTitleText and
			// sampleText5.
			String title = activity.recommendApp.getName() + "\n"
					+ activity.recommendApp.getDescription();
			String convertedTitle = TextConverter.convert(title, activity);
			activity.titleText.setText(title);
			activity.convertedTitleText.setText(convertedTitle);
			activity.sampleText4.setText(title);
			activity.sampleText5.setText(convertedTitle);
		}
		// Cleared even when the list is empty, so the name match is tried at most once per
		// activity instance.
		activity.firstRun = false;
	}

	/**
	 * Branch order matters: MIUI is checked before Samsung and root, so a rooted MIUI device still
	 * gets the MIUI dialog.
	 */
	static void applyFont(FontCompareActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.loading);
		if (activity.app.isMiui()) {
			builder.setMessage(R.string.install_mes_miui);
			builder.setNeutralButton(R.string.string_install,
					new FontApplyConfirmListener(activity)).setNegativeButton(
					R.string.cancel, null);
			builder.show();
		} else if (activity.app.isSamsung()
				&& "apk".equals(activity.selectedFont.getVersion())) {
			builder.setMessage(R.string.string_install_mes_samsung);
			builder.setNeutralButton(R.string.string_install,
					new FontInstallClickListener(activity)).setNegativeButton(
					R.string.cancel, null);
			builder.show();
		} else if (activity.app.isRooted()) {
			// fontPath and previewPath are handed to FontCompareRunnable, so the loading step must
			// have set them; loadingDialog shows the installing message meanwhile.
			String path = activity.fontPath;
			activity.loadingDialog.setMessage(activity.getString(R.string.installing_wait_mes));
			activity.loadingDialog.show();
			new Thread(new FontCompareRunnable(activity, path, activity.previewPath)).start();
			// Usage is only reported for fonts with a nonzero type, and it is sent as soon as the
			// thread starts, not after the font is applied.
			if (activity.selectedFont.getType() != 0) {
				String name = activity.selectedFont.getTitle();
				MobclickAgent.onEvent(activity, "use_font_way", "normal");
				MobclickAgent.onEvent(activity, "use_font", name);
			}
		} else {
			// Without root there is only a dialog whose positive button has no listener, so it
			// just closes.
			builder.setTitle(R.string.loading).setMessage(R.string.no_root_mes);
			builder.setPositiveButton(R.string.rateRate, null);
			builder.show();
		}
	}

	/**
	 * Kept across calls, which is what lets the first-run match stick until the next pick.
	 */
	RecommendItem recommendApp;
	Typeface primaryTypeface;
	Typeface secondaryTypeface;
	String fontPath;
	String previewPath;
	String fontTitle;
	/**
	 * Index from the "pos" intent extra.
	 */
	int position;
	boolean firstRun = true;
	TextView fontTitleView;
	TextView sampleText1;
	TextView sampleText2;
	TextView sampleText3;
	TextView sampleText4;
	TextView sampleText5;
	TextView sampleText6;
	private LinearLayout extraLayout;
	private ImageView extraImage;
	Handler handler;
	ProgressDialog loadingDialog;
	FontItem selectedFont;
	private Button previousButton;
	private Button applyButton;
	private Button recommendButton;
	private Button nextButton;
	ImageView hideViewImage;
	private SharedPreferences startCountPrefs;
	TextView titleText;
	TextView convertedTitleText;

	/**
	 * An empty or missing font list finishes the activity; a missing extras bundle throws, and the
	 * catch at the end also finishes it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_compare);
		try {
			if (app.getFontList() == null || app.getFontList().size() == 0)
				finish();
			startCountPrefs = getSharedPreferences("startCount", MODE_PRIVATE);
			position = getIntent().getExtras().getInt("pos");
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setTitle(R.string.loading);
			loadingDialog.setMessage(getString(R.string.plz_wait));
			loadingDialog.show();
			handler = new FontCompareHandler(this);

			titleText = (TextView) findViewById(R.id.current_name);
			convertedTitleText = (TextView) findViewById(R.id.current_name_converted);
			sampleText1 = (TextView) findViewById(R.id.font_compare_one);
			sampleText2 = (TextView) findViewById(R.id.font_compare_two);
			sampleText3 = (TextView) findViewById(R.id.font_compare_three);
			sampleText4 = (TextView) findViewById(R.id.font_compare_one_converted);
			sampleText5 = (TextView) findViewById(R.id.font_compare_two_converted);
			sampleText6 = (TextView) findViewById(R.id.font_compare_three_converted);
			LinearLayout originalTitle = (LinearLayout) findViewById(R.id.original_title);
			ImageView arrow = (ImageView) findViewById(R.id.arrows);
			extraLayout = (LinearLayout) findViewById(R.id.extra_parent);
			extraImage = (ImageView) findViewById(R.id.extra_compare_image);
			// Japanese and Korean hide the extra compare row; English, French, Spanish and Russian
			// also hide the original title and arrow; other languages keep all of them.
			String language = Locale.getDefault().getLanguage();
			if ("ja".equals(language) || "ko".equals(language)) {
				extraLayout.setVisibility(View.GONE);
				extraImage.setVisibility(View.GONE);
			} else if ("en".equals(language) || "fr".equals(language)
					|| "es".equals(language) || "ru".equals(language)) {
				originalTitle.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				extraLayout.setVisibility(View.GONE);
				extraImage.setVisibility(View.GONE);
			}

			previousButton = (Button) findViewById(R.id.btn_first);
			applyButton = (Button) findViewById(R.id.btn_second);
			recommendButton = (Button) findViewById(R.id.btn_third);
			if (!MyApplication.isSupportedLanguage()) {
				recommendButton.setVisibility(View.GONE);
			}
			nextButton = (Button) findViewById(R.id.btn_fourth);
			fontTitleView = (TextView) findViewById(R.id.font_title);
			hideViewImage = (ImageView) findViewById(R.id.big_hide);

			// 广告展示控制逻辑
			int startCount = startCountPrefs.getInt("count", 0);
			int showCount = startCountPrefs.getInt("showCount", 0);
			if (MyApplication.isSupportedLanguage()) {
				// Worked cases: startCount 1 shows; 20 shows as a multiple of ten; 25 shows when
				// showCount is 2 or more (25 / 10 = 2), and not when showCount is 1.
				if (startCount == 1 || (startCount / 10 > 0
						&& (startCount % 10 == 0 || startCount / 10 <= showCount))) {
					// The tip appears at most once while the application object keeps its shown
					// flag.
					if (!app.isTipShown()) {
						app.markTipShown();
						hideViewImage.setVisibility(View.VISIBLE);

						// 写出应当进入广告商店的次数
						int currentAppShowCount = startCount / 10 + 1;
						startCountPrefs.edit()
								.putInt("showCount", currentAppShowCount)
								.commit();
						hideViewImage
								.setOnClickListener(new HideViewClickListener(
										this));
					}
				}
			} else {
				hideViewImage.setVisibility(View.GONE);
			}
			// 左切换按钮
			previousButton.setOnClickListener(new PreviousFontClickListener(this));
			// 主切换按钮
			applyButton.setOnClickListener(new FontActionClickListener(this));
			// 右切换按钮
			nextButton.setOnClickListener(new NextFontClickListener(this));
			// 字库切换按钮
			if (MyApplication.isSupportedLanguage()) {
				recommendButton.setOnClickListener(new FontInfoClickListener(this));
			}
			// 载入字库
			loadCompareFonts();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back first hides the overlay and consumes the key; INVISIBLE makes isShown
				// false, so the next Back reaches the default handling.
				if (hideViewImage.isShown()) {
					hideViewImage.setVisibility(View.INVISIBLE);
					return true;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 友盟统计监听
	@Override
	protected void onPause() {
		super.onPause();
		// The pause and resume calls are paired so the analytics session covers only the time on
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
