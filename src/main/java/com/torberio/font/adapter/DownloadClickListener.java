/*
 * Starts DownloadService for one LocalFontInfo entry when its row's download button is tapped,
 * using the owning adapter's context.
 */
package com.torberio.font.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynotro.tools.client.PushRequests;
import com.umeng.analytics.MobclickAgent;
import com.velnolio.service.DownloadService;
import com.torberio.font.model.LocalFontInfo;

final class DownloadClickListener implements View.OnClickListener{
	
	private AdDownloadAdapter adapter;
	
	private LocalFontInfo info;
	
	DownloadClickListener(AdDownloadAdapter adapter,LocalFontInfo info){
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// getChecksum supplies the URL, which PushRequests.splitUrlIntoBundle spreads into the
		// bundle before the title is added.
		String url = info.getChecksum();
		String title = info.getFileName(); 		
		Intent startDownload = new Intent(adapter.context, DownloadService.class);
		Bundle bundle = new Bundle();		
		PushRequests.splitUrlIntoBundle(bundle, url);
		bundle.putString("title", title);
		// Logs the Umeng event with the entry name before the service starts.
		MobclickAgent.onEvent(adapter.context, "our_ads_download", title);
		startDownload.putExtras(bundle);
		adapter.context.startService(startDownload);
	}
}
