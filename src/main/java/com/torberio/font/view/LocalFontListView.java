package com.torberio.font.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.adapter.FontListAdapter;

/**
 * List of the fonts the application holds. Click listeners are attached only after an adapter is
 * set, because they look items up by position.
 */
public class LocalFontListView extends ListView {

	Context context;
	FontListAdapter adapter;
	MyApplication app;
	ProgressDialog progressDialog;
	Handler handler;

	public LocalFontListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		app = (MyApplication) this.context.getApplicationContext();
	}

	final void initListeners() {
		setOnItemClickListener(new LocalFontItemClickListener(this));
		setOnItemLongClickListener(new LocalFontItemLongClickListener(this));
	}

	/**
	 * Rescans when the cached copy is null or empty, or when reloadFlag is set. Otherwise the
	 * adapter is built once from the copy. The view shows only while the local tab is selected.
	 */
	public final void refresh(boolean reloadFlag) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(R.string.tips);
			progressDialog.setMessage(context.getString(R.string.loading));
		}
		if (handler == null) {
			this.handler = new LocalFontHandler(this);
		}

		// Handed to the application on every call, after the handler is created.
		app.setHandler(handler);

		if (app.getFontsCopy() == null || app.getFontsCopy().size() == 0
				|| reloadFlag) {
			app.startScanning();
		} else {
			if (adapter == null) {
				adapter = new FontListAdapter(app.getFontsCopy(), context);
				setAdapter(adapter);
				initListeners();
			}
		}
		if ("local".equals(app.getCurrentTab())) {
			this.setVisibility(View.VISIBLE);
		}
	}

}
