/*
 * A list of font files found on external storage, loaded once per view. loadFonts creates a fresh
 * SDFontHandler, then either reports missing storage through it or shows a progress dialog and
 * scans on an SDFontLoadTask thread; the handler binds the result. Once fonts is non-empty, calls
 * only make the view visible.
 */
package com.torberio.font.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.cynotro.tools.client.util.StorageUtils;
import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.adapter.FontSampleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SDFontListView extends ListView {

	Context context;
	FontSampleAdapter adapter;
	MyApplication app;
	ProgressDialog progressDialog;
	Handler handler;
	List fonts = new ArrayList();

	public SDFontListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		app = (MyApplication) this.context.getApplicationContext();
	}
	public final void loadFonts() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(R.string.tips);
			progressDialog.setMessage(context.getString(R.string.sdfont_read));			
		}
		
		if (fonts.size() == 0) {
			handler = new SDFontHandler(this);
			
			if (!StorageUtils.isExternalStorageAvailable()) {
				handler.sendEmptyMessage(12);
			} else {
				// Switches the message to loading for the scan; the handler sets sdfont_read on
				// the dialog that replaces this one.
				progressDialog.setMessage(context.getString(R.string.loading));
				progressDialog.show();
				new Thread(new SDFontLoadTask(this)).start();
			}
			
			
		} else {
			this.setVisibility(View.VISIBLE);
		}
	}
}
