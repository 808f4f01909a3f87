/*
 * Turns SDFontLoadTask and delete results into UI on the main thread: 11 binds the adapter and
 * wires the listeners, 12 shows a toast that no file was found, 13 refreshes the list after a
 * delete.
 */
package com.torberio.font.view;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torberio.font.R;

final class SDFontHandler extends Handler {

	private SDFontListView view;

	SDFontHandler(SDFontListView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			// The adapter was built on the loader thread; only the binding happens here.
			view.setAdapter(view.adapter);
			view.setOnItemClickListener(new SDFontItemClickListener(view));
			view.setOnItemLongClickListener(new SDFontItemLongClickListener(view));
			break;
		case 12:
			Toast.makeText(view.context, view.context.getString(R.string.no_file), Toast.LENGTH_LONG).show();
			break;
		case 13:
			Toast.makeText(view.context,view.context.getString(R.string.delete_font_success), Toast.LENGTH_LONG).show();
			view.adapter.setFonts(view.fonts);
			view.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		// Every message then closes and replaces the progress dialog, and shows the list again
		// when the sd tab is current.
		view.progressDialog.dismiss();
		view.progressDialog = new ProgressDialog(view.context);
		view.progressDialog.setTitle(R.string.tips);
		view.progressDialog.setMessage(view.context.getString(R.string.sdfont_read));
		if ("sd".equals(view.app.getCurrentTab())) {
			view.setVisibility(View.VISIBLE);	
		}
		super.handleMessage(msg);
	}


	
}
