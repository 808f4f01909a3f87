/*
 * A list of online fonts that loads once per view. The first loadFonts call shows a progress
 * dialog, creates an OnlineFontHandler and runs OnlineFontLoadTask on a new thread; once fonts is
 * non-empty, calls only make the view visible.
 */
package com.torberio.font.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.cynotro.tools.client.util.NetworkUtils;
import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.adapter.FontDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnlineFontListView extends ListView {

	Context context;
	FontDetailAdapter adapter;
	MyApplication app;
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * While this stays empty, each loadFonts call starts another fetch.
	 */
	List fonts = new ArrayList();

	public OnlineFontListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		app = (MyApplication) this.context.getApplicationContext();
	}

	public final void loadFonts() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(R.string.tips);
			progressDialog.setMessage(context.getString(R.string.loading));
		}

		if (fonts.size() == 0) {
			progressDialog.show();
			final ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (NetworkUtils.isNetworkAvailable(this.context)) {
				NetworkInfo wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// The Wi-Fi hint appears only when a network is up and the Wi-Fi interface exists
				// but is not connected, for example on mobile data.
				if (wifi != null && wifi.getState() != NetworkInfo.State.CONNECTED) {
					Toast.makeText(context, R.string.wifi_suggest, Toast.LENGTH_SHORT).show();
				}
			}
			// Created before the thread starts, so it exists by the time the task runs.
			this.handler = new OnlineFontHandler(this);

			new Thread(new OnlineFontLoadTask(this)).start();
		} else {
			this.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing until an adapter has been set.
	 */
	public final void refreshAdapter() {
		if (this.adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
