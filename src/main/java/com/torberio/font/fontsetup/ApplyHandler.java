/*
 * Turns the outcome code that ApplyRunnable posts into UI work on the thread that created this
 * handler. Code 0 starts AdsStepActivity and shows a success toast, and code 1 shows a failure
 * toast. It reads the owning FontInstallDialog's fields directly.
 */
package com.torberio.font.fontsetup;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torberio.font.AdsStepActivity;
import com.torberio.font.R;
import com.torberio.font.SoftWareDetailActivity;

final class ApplyHandler extends Handler{
	
	private FontInstallDialog listener;
	
	ApplyHandler(FontInstallDialog listener){
		this.listener = listener;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 0:
			Intent intent = new Intent(listener.context,AdsStepActivity.class);
			intent.putExtra("typeId", SoftWareDetailActivity.qqReaderKey);
			listener.context.startActivity(intent);
			Toast.makeText(listener.context,listener.fontNames.get(listener.selectedIndex)+listener.context.getString(R.string.setting_success), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(listener.context, R.string.setting_fail, Toast.LENGTH_SHORT).show();    
			break;
		}
		// Runs for every message code, so the progress dialog shown on the positive click is
		// always closed.
		listener.progressDialog.dismiss();

	}

}
