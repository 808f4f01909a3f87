/*
 * Turns status codes from scans, installs and deletes into UI on the main thread: list rebinds,
 * toasts or error dialogs. Whatever the code, the showing progress dialog is then dismissed and
 * replaced with a fresh one, and the list is made visible again when the local tab is current.
 */
package com.torberio.font.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torberio.font.R;
import com.torberio.font.adapter.FontListAdapter;

final class LocalFontHandler extends Handler {

	private LocalFontListView view;

	LocalFontHandler(LocalFontListView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The first result builds the adapter and wires the click listeners once; later
			// results only swap in a new copy of the fonts.
			if (view.adapter == null) {
				view.adapter = new FontListAdapter(view.app.getFontsCopy(),
						view.context);
				view.setAdapter(view.adapter);
				view.initListeners();
			} else {
				view.adapter.setFonts(view.app.getFontsCopy());
				view.adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			Toast.makeText(view.context, view.context.getString(R.string.no_file), Toast.LENGTH_LONG).show();
			break;
		// Codes 2, 4 and 5 share one dialog whose confirm button reboots through
		// ConfirmClickListener.
		case 2:
			showErrorDialog(R.string.replace_error_old_android);
			break;
		case 3:
			Toast.makeText(view.context,view.context.getString(R.string.none_zip_file), Toast.LENGTH_LONG).show();
			break;
		case 4:	
			showErrorDialog(R.string.replace_error_seewo_tc);
			break;
		case 5:
			showErrorDialog(R.string.replace_error_unknown_tc);
			break;
		case 10:
			Toast.makeText(view.context,view.context.getString(R.string.delete_font_success), Toast.LENGTH_LONG).show();
			view.adapter.setFonts(view.app.getFontsCopy());
			view.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		if (view.progressDialog!=null && view.progressDialog.isShowing()) {
			view.progressDialog.dismiss();
		}
		// Rebuilt on every message so FontInstallClickListener can call show() on it without
		// setting it up.
		view.progressDialog = new ProgressDialog(view.context);
		view.progressDialog.setTitle(R.string.tips);
		view.progressDialog.setMessage(view.context.getString(R.string.sdfont_read));
		if ("local".equals(view.app.getCurrentTab())) {
			view.setVisibility(View.VISIBLE);	
		}
		super.handleMessage(msg);
	}

	/**
	 * The later button uses NoOpClickListener, so it only closes the dialog.
	 */
	private void showErrorDialog(int msgId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.context);
		builder.setTitle(R.string.tips).setMessage(
				msgId);
		builder.setPositiveButton(R.string.confirm,
				new ConfirmClickListener(view))
				.setNeutralButton(R.string.later, new NoOpClickListener(view));
		builder.show();
	}
	
}
