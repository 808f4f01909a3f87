/*
 * Finishes an online font load on the handler's thread: whatever the outcome, the progress dialog
 * closes, and the list becomes visible only if the online tab is still current.
 */
package com.torberio.font.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torberio.font.R;

/**
 * Code 11 attaches the adapter built on the worker thread, 12 reports a failed load.
 */
final class OnlineFontHandler extends Handler {

	private OnlineFontListView view;

	OnlineFontHandler(OnlineFontListView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			// Attached here rather than on the worker that built the adapter, because views may
			// only be changed from this thread.
			view.setAdapter(view.adapter);
			view.setOnItemClickListener(new OnlineFontItemClickListener(view));
			break;
		case 12:
			Toast.makeText(view.context, view.context.getString(R.string.no_network), Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		view.progressDialog.dismiss();
		if ("online".equals(view.app.getCurrentTab())) {
			view.setVisibility(View.VISIBLE);
		}
		super.handleMessage(msg);
	}

}
