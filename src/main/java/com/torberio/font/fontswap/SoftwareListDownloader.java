/*
 * A Runnable that fetches a text list over HTTP once a DeviceInfo instance is available and writes
 * the response unchanged to FontRepository.extensionFile. A null response or the literal "failed"
 * leaves the file untouched, and any exception is only printed.
 */
package com.torberio.font.fontswap;

import android.content.Context;

import com.cynotro.tools.client.DeviceInfo;
import com.cynotro.tools.client.util.HttpUtils;
import com.torberio.font.fetch.FontRepository;

import java.io.BufferedWriter;
import java.io.FileWriter;

/** 
 * 下载可下载软件列表。
 */
final class SoftwareListDownloader implements Runnable {
	
	private Context context;
	SoftwareListDownloader(Context context) {
		this.context = context;
	}
	@Override
	public final void run() {
		try {
        	DeviceInfo info = DeviceInfo.getInstance(context);
        	if(info != null) {
        		String url = "http://push.fontservice.example:9080/operate/ttf/software.txt";
				String json = HttpUtils.fetch(url, FontRepository.connectTimeout, FontRepository.readTimeout);
				// The literal "failed" is treated like a null response, so neither one overwrites
				// the stored list.
				if(json != null && !"failed".equals(json)) {
					BufferedWriter fw = new BufferedWriter(new FileWriter(FontRepository.extensionFile));
					try {
						fw.write(json);
					} finally {
						fw.close();
					}
				}
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
