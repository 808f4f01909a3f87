/*
 * Fetches text over HTTP GET with the repository's timeouts and overwrites the given cache file
 * with it; any exception is only printed.
 */
package com.torberio.font.fetch;

import com.cynotro.tools.client.util.HttpUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

final class MeiwenSaveTask implements Runnable {
	private File file;
	
	MeiwenSaveTask(File file) {
		this.file = file;
	}
	
	@Override
	public void run() {
		try {
			String meiwen = HttpUtils.get("http://push.fontapp.example:9080/operate/meiwen", FontRepository.connectTimeout, FontRepository.readTimeout);
            // The file is opened only after the request returns, so a request that throws leaves
            // the previous content in place.
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write(meiwen);
            bw.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
