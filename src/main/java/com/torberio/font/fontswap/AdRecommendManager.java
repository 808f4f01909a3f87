/*
 * Keeps the app's two cached JSON lists, the software list and the recommendations, and refreshes
 * them. The getters parse whatever the .dat files under FontRepository hold at the time of the
 * call, and fetchRecommendations overwrites ads.dat with the server's latest answer. The software
 * list is cached in a static field after its first read, while the recommendations are re-read on
 * every call. The remaining methods start third-party SDKs, toggle the main screen's ad container,
 * and start or stop push polling.
 */
package com.torberio.font.fontswap;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cynotro.tools.client.DeviceInfo;
import com.torberio.font.MainActivity;
import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.core.model.RecommendItem;
import com.torberio.font.fetch.FontRepository;
import com.torberio.font.model.FontDetail;
import com.torberio.font.server.OperateApiHolder;
import com.velnolio.push.PushService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The software list (extension.dat), the recommended apps (ads.dat), ad SDK start-up, the main
 * screen's ad layout and the app's own push polling.
 */
public final class AdRecommendManager {

	/** application context kept by loadAds for initTapjoy, which gets none */
	private static Context context;
	/** software list read from extension.dat, kept until clearSoftwareList */
	private static List softwareList;

	/**
	 * Refreshes extension.dat and ads.dat in the background; the lists read now come from the
	 * files of the last run, so the software list is read whole before its refresh starts.
	 */
	public static void loadAds(MainActivity activity, MyApplication app) {
		// Stored first because initTapjoy takes no context and reads this field; if initTapjoy
		// runs before any loadAds, it gets null.
		context = app;
		// Fills the static cache now, on the calling thread; only clearSoftwareList lets a later
		// call see a refreshed file.
		getSoftwareList(app);
		new Thread(new SoftwareListDownloader(app)).start();
		new Thread(new FontUpdateTask(app)).start();
	}

	/**
	 * FontDetail entries of the JSON array in extension.dat (fields named as in FontDetail); empty
	 * when the file is missing or unreadable.
	 */
	public static List getSoftwareList(Context ctx) {
		if (softwareList == null) {
			List list = new ArrayList();
			try {
				// readFile throws when the file is missing, and JSONArray throws on malformed
				// text; both land in the catch below.
				JSONArray array = new JSONArray(readFile(FontRepository.extensionFile));
				// Entries parsed before a failure stay in the list, so a bad entry halfway through
				// leaves a partial list.
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					FontDetail d = new FontDetail();
					// optString with a null fallback leaves absent keys as null rather than empty.
					d.setFontId(o.optString("fontId", null));
					d.setFontName(o.optString("fontName", null));
					d.setAuthor(o.optString("author", null));
					d.setVersion(o.optString("version", null));
					d.setDownloadUrl(o.optString("downloadUrl", null));
					d.setPreviewUrl(o.optString("previewUrl", null));
					d.setThumbnailUrl(o.optString("thumbnailUrl", null));
					d.setSize(o.optString("size", null));
					d.setMd5(o.optString("md5", null));
					d.setDescription(o.optString("description", null));
					d.setCategory(o.optString("category", null));
					d.setCreateTime(o.optString("createTime", null));
					d.setUpdateTime(o.optString("updateTime", null));
					d.setIcon(o.optString("icon", null));
					d.setType(o.optString("type", null));
					list.add(d);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Assigned even after a failure, so a missing file caches an empty list; until
			// clearSoftwareList, later calls skip the file entirely.
			softwareList = list;
		}
		return softwareList;
	}

	/**
	 * The recommended apps: RecommendItem entries of the JSON array in ads.dat, objects with
	 * "name", "description", "downloadUrl" and "package"; empty when the file is missing or
	 * unreadable.
	 */
	public static List getRecommendList(Context ctx) {
		// Built afresh on every call with no cache; as with the software list, entries read before
		// a parse failure are kept.
		List list = new ArrayList();
		try {
			JSONArray array = new JSONArray(readFile(FontRepository.adsFile));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// Name and description fall back to "", but a missing "downloadUrl" or "package"
				// stays null, so users of those two must check them.
				list.add(new RecommendItem(o.optString("name", ""), o.optString("description", ""),
						o.optString("downloadUrl", null), o.optString("package", null)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Asks the TTF endpoint for the recommendations (type "recommend") and saves a usable answer
	 * to ads.dat.
	 */
	public static void fetchRecommendations(Context ctx) {
		try {
			JSONObject json = new JSONObject();
			DeviceInfo info = DeviceInfo.getInstance(ctx);
			// When DeviceInfo is unavailable, the request carries only the type field.
			if (info != null) {
				json.put("package", info.getPackageName());
				json.put("version", info.getVersionCode());
				json.put("channel", info.getAppKey());
				json.put("phoneType", info.getModel());
				// A null device id is sent as an empty string rather than left out.
				json.put("clientId", info.getDeviceIdJson() != null ? info.getDeviceIdJson() : "");
				json.put("lang", info.getLanguage());
			}
			json.put("type", "recommend");
			Map params = new HashMap();
			params.put("param", json.toString());
			String content = OperateApiHolder.getInstance().getApi().request(params);
			// A null, blank or "failed" answer leaves the previous ads.dat untouched, so
			// getRecommendList keeps returning the last good list.
			if (content != null && content.trim().length() > 0 && !"failed".equals(content)) {
				// The font directory may not exist yet on a fresh card; mkdirs does nothing when
				// it already does.
				new File(FontRepository.fontDir).mkdirs();
				// FileWriter truncates the file, so ads.dat holds exactly the latest answer.
				BufferedWriter bw = new BufferedWriter(new FileWriter(FontRepository.adsFile));
				bw.write(content);
				bw.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the Waps offers SDK.
	 */
	public static void initAdSdks(Context ctx) {
		com.waps.ap.a(ctx);
	}

	/**
	 * Connects Tapjoy with the ids MainActivity uses and opens its offers, whose points
	 * ShowFontDetailActivity then polls.
	 */
	public static void initTapjoy() {
		com.tapjoy.e.a(context, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		com.tapjoy.e.a().showOffers();
	}

	/** Shows the main screen's ad container. */
	public static void showAdLayout(MainActivity activity) {
		// findViewById gives null when the container is absent, for example after removeAdLayout,
		// so all three layout methods do nothing then.
		View layout = activity.findViewById(R.id.ads_container);
		if (layout != null) {
			layout.setVisibility(View.VISIBLE);
		}
	}

	/** Hides the main screen's ad container. */
	public static void hideAdLayout(MainActivity activity) {
		View layout = activity.findViewById(R.id.ads_container);
		if (layout != null) {
			layout.setVisibility(View.GONE);
		}
	}

	/** Takes the ad container out of the main screen. */
	public static void removeAdLayout(MainActivity activity) {
		View layout = activity.findViewById(R.id.ads_container);
		if (layout != null) {
			((ViewGroup) layout.getParent()).removeView(layout);
		}
	}

	/** Drops the software list read so far, so the next read sees a refreshed extension.dat. */
	public static void clearSoftwareList() {
		softwareList = null;
	}

	/**
	 * Starts the push polling (PushService "autoReq", which reschedules itself) while the "push"
	 * preference "isPushEnable" (default true) is on, and cancels its pending alarm when it is off.
	 */
	public static void initAirpush(Context ctx) {
		boolean enabled = ctx.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("isPushEnable", true);
		Intent intent = new Intent();
		intent.setAction("autoReq");
		intent.setClass(ctx, PushService.class);
		if (enabled) {
			ctx.startService(intent);
		} else {
			AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
			// cancel removes an alarm whose PendingIntent matches this one: the same action,
			// component and request code 0.
			am.cancel(PendingIntent.getService(ctx, 0, intent, 0));
		}
	}

	/**
	 * Joins lines with no separator; for JSON this does no harm, since line breaks only occur as
	 * whitespace between tokens.
	 */
	private static String readFile(String path) throws java.io.IOException {
		StringBuilder sb = new StringBuilder();
		BufferedReader br = new BufferedReader(new FileReader(path));
		String line;
		while ((line = br.readLine()) != null) {
			sb.append(line);
		}
		br.close();
		return sb.toString();
	}
}
