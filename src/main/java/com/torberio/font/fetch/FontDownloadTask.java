/*
 * Downloads a zip from a URL into a temporary file on a background thread, unpacks it next to that
 * file, then reports the outcome to a Handler. doInBackground returns the string "success" or
 * "failed", and onPostExecute turns that into message 0 or 1 on the handler's thread. Connect and
 * read timeouts come from FontRepository.
 */
package com.torberio.font.fetch;

import android.os.AsyncTask;
import android.os.Handler;

import com.torberio.font.fontswap.FontZipUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final public class FontDownloadTask extends AsyncTask {
	
	private String url;
	
	private String path;
	
	private Handler handler;
	
	public FontDownloadTask (String url, String path, Handler handler) {
		this.url = url;
		this.path = path;
		this.handler = handler;
	}
	
    @Override
	protected Object doInBackground(Object... params) {
		File outputFile = new File(path);
		HttpURLConnection con = null;
		BufferedInputStream bin = null;
		FileOutputStream out = null;
		try {
			if (!outputFile.exists()){
			    outputFile.createNewFile();
			}
			URL url = new URL(this.url);  
			con = (HttpURLConnection)url.openConnection();
		    con.setConnectTimeout(FontRepository.connectTimeout);  
		    con.setReadTimeout(FontRepository.readTimeout);  
		    con.setRequestMethod("GET");
		    // An unreachable host or a timeout throws here; the catch below then closes any open
		    // streams and removes the partial file.
		    bin = new BufferedInputStream(con.getInputStream());               
		    int size=0;
		    byte[] buffer = new byte[1024*20];
		    out = new FileOutputStream(outputFile);
		    while((size = bin.read(buffer))!=-1){
		    	if (Thread.currentThread().isInterrupted()) {
		    		break;
		    	}
		        out.write(buffer, 0, size);
		    }
		    out.flush();
		    out.close();
		    bin.close();
		    // The unpack target swaps ".tmp" for ".dat" in the path, e.g. fonts/7.tmp becomes
		    // fonts/7.dat; the downloaded zip is deleted once unpacked.
		    FontZipUtils.unzip(path, path.replace(".tmp", ".dat"));
		    outputFile.delete();
		    return "success";
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (out != null) out.close();
				if (bin != null) bin.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (outputFile.exists()) {
				outputFile.delete();
			}
		} finally {
			if (con != null) con.disconnect();
		}
		return "failed";
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			// Message 0 means success; any exception during download or unpacking produced
			// "failed" and sends 1.
			if(result.equals("success")){
				handler.sendEmptyMessage(0);
			}else{
				handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
