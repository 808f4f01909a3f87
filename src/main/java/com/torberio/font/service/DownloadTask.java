/*
 * AsyncTask that fetches one file with an HTTP Range request starting at the bytes already on
 * disk, appends to that file, unpacks it and records font metadata. doInBackground returns
 * "success", "done" or "failed". onPostExecute broadcasts completion, toasts, cancels the
 * notification and removes the task from the shared map. While bytes are copied, a Timer reports
 * the percentage every 2 seconds. The service sets activeDownloads, notificationManager and
 * service before calling execute.
 */
package com.torberio.font.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cynotro.tools.client.util.Logger;
import com.torberio.font.R;
import com.torberio.font.fetch.FontRepository;
import com.torberio.font.model.FontItem;
import com.torberio.font.fontswap.FontZipUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class DownloadTask extends AsyncTask {
	
	/**
	 * The url-to-task map shared with DownloadFontService and its other tasks; this class reads
	 * and changes it only in onPostExecute.
	 */
	Map activeDownloads;
	long totalLength;
	NotificationManager notificationManager;
	DownloadFontService service;
	private String savePath;
	private long rangeStart;
	private String url;
	private Notification notification;
	private int notificationId;
	private FontItem fontItem;
	/**
	 * Starts at rangeStart so a resumed download reports progress against the whole file; the
	 * worker thread writes it while the timer thread reads it.
	 */
	long downloadedBytes = 0;
	private Timer progressTimer;
	
	public DownloadTask(long rangeStart,String url,String savePath,Notification notification,int notificationId,FontItem fontItem){
		this.rangeStart = rangeStart;
		this.url = url;
		this.savePath = savePath;
		this.downloadedBytes = rangeStart;
		this.notification = notification;
		this.notificationId = notificationId;
		this.fontItem = fontItem;
		this.progressTimer=new Timer();
	}

	private InputStream openStream(String url) throws IOException {
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);

		HttpClient client = new DefaultHttpClient(httpParameters);
		// Every ".zip" is removed from the URL for the data request, while fetchContentLength
		// queries the URL unchanged.
		HttpGet get = new HttpGet(url.replace(".zip", ""));
		get.addHeader("Range", "bytes=" + rangeStart + "-");
		get.addHeader("User-Agent", "NetFox");
		return client.execute(get).getEntity().getContent();
	}


	private String downloadFile() {
		BufferedInputStream inputStream = null;
		RandomAccessFile outputStream = null;
		try {

			inputStream = new BufferedInputStream(openStream(url));
			// The total comes from a separate request without a Range header, so it is the full
			// file size, not the remaining bytes.
			totalLength = fetchContentLength(url);

		} catch (Exception ex) {
			// After any failure the thumbnail path is tried as a second source; if that path is
			// empty, totalLength stays 0 and the next check returns "failed".
			try{
				ex.printStackTrace();
				if(fontItem.getThumbnailPath()!=null && fontItem.getThumbnailPath().trim().length()>0){
					inputStream = new BufferedInputStream(openStream(fontItem.getThumbnailPath()));
				    totalLength = fetchContentLength(fontItem.getThumbnailPath());
				}
			}catch(Exception ex1){
				if(progressTimer!=null) progressTimer.cancel();
				ex1.printStackTrace();
				return "failed";
			}
			
		}
		try {
			// Zero or less covers a failed length request, a status of 300 or above, and a server
			// that sends no length (-1).
			if(totalLength<=0){ 
				return "failed";
			}else{
				
				// For example, 2048 bytes saved of a 2048-byte file counts as "done". A partial
				// file also counts as done when the renamed finished file savePath.version exists.
				if(rangeStart<totalLength){
					File oldFile = new File(savePath+"."+fontItem.getVersion());
					if(oldFile.exists()){
						return "done";
					}
				}else{
					return "done";
				}
			}
						
			outputStream = new RandomAccessFile(savePath, "rw");
			outputStream.seek(rangeStart);
			
			int bytesRead;
			byte[] buffer = new byte[10240];
			progressTimer.schedule(new DownloadProgressTask(this), new Date(), 2000l);
			// The loop ends at end of stream or when the worker thread is interrupted, as
			// cancel(true) does.
			while ((bytesRead = inputStream.read(buffer)) != -1 && !Thread.currentThread().isInterrupted() ) {
				outputStream.write(buffer, 0, bytesRead);
				downloadedBytes += bytesRead;

			}
			progressTimer.cancel();
			outputStream.close();

			String fontPathPrefix = savePath+"-";
			// The version "apk" selects the apk extractor and any other version the zip extractor;
			// both write with the savePath- prefix.
			if("apk".equals(fontItem.getVersion())){
				FontZipUtils.extractApk(savePath,fontPathPrefix);
			}else{
				FontZipUtils.extractZip(savePath, fontPathPrefix);
			}
			
			this.fontItem.setDescription(savePath+"."+fontItem.getVersion());
			this.fontItem.setUpdateTime(Calendar.getInstance().getTimeInMillis());
			// These paths are set by naming convention; nothing here checks that the files exist.
			String zhFontPath = fontPathPrefix+"zh.ttf";
			String enFontPath = fontPathPrefix+"en.ttf";
			this.fontItem.setFontPath(zhFontPath);
			this.fontItem.setPreviewPath(enFontPath);
			if(fontItem!=null){
				FontRepository.saveFontInfo(this.fontItem, savePath+".meta");
			}
			
			try{
				// After this rename, a later start for the same URL finds savePath.version at the
				// check above and returns "done". renameTo reports failure only through its
				// ignored return value.
				new File(savePath).renameTo(new File(savePath+"."+this.fontItem.getVersion()));
				inputStream.close();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			
		} catch (Exception ex) {
			if(progressTimer!=null) progressTimer.cancel();
			ex.printStackTrace();
			return "failed";
		} finally {
			// The timer is cancelled on every exit path; Timer.cancel may be called more than
			// once.
			progressTimer.cancel();
			try {
				if(outputStream!=null) outputStream.close();
				if(inputStream!=null) inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return "success";
	}
	
	
	/**
	 * Sends a plain GET only to read the Content-Length header, then aborts the request and shuts
	 * the client down without reading the body. It returns 0 on an IO error or a status of 300 or
	 * above.
	 */
	private static long fetchContentLength(String requestUrl){
		long contentLength = 0;
		HttpClient client = null;
		HttpGet get = null;
		try{
			client = new DefaultHttpClient();
			get = new HttpGet(requestUrl);
			HttpResponse response = client.execute(get);
			// an error page's length is not the file's
			if (response.getStatusLine().getStatusCode() < 300) contentLength = response.getEntity().getContentLength();
		}catch(IOException ex){
			ex.printStackTrace();
		}finally{
			try{
				if(get!=null)get.abort();
			}catch(Exception e){}finally{
				try{
					if(client!=null)client.getConnectionManager().shutdown();
				}catch(Exception exception){}
			}
		}
		return contentLength;
	}

	// publishProgress is protected, so the timer task goes through this
	void reportProgress(Integer[] progress){
		publishProgress(progress);
	}

	@Override
	protected final Object doInBackground(Object objects[]) {
		return downloadFile();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String r = (String)result;
		Logger.log(r);
		// "done" means nothing new was fetched and is treated the same as success.
		if("success".equals(r) || "done".equals(r)){
			Intent intent = new Intent();
			intent.setAction("download_complete_action");
			intent.putExtra("id", fontItem.getType());
			intent.putExtra("name", savePath);
			service.sendBroadcast(intent);
			
			// The URL is still in the map at this point because removal happens below, so a single
			// remaining entry for this URL means no other download is running.
			if(activeDownloads==null || activeDownloads.isEmpty()
					|| (activeDownloads.size()==1 && activeDownloads.containsKey(url))){
				service.stopSelf();                   // 停止Service 
			}
			Toast.makeText(service, fontItem.getTitle()+" "+service.getString(R.string.download_finished), Toast.LENGTH_SHORT).show();			
		}else{
			Toast.makeText(service, fontItem.getTitle()+" "+service.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();    
		}
		notificationManager.cancel(notificationId);   
		activeDownloads.remove(url);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		// reportProgress always sends a one-element Integer array holding the percentage.
		Integer integerValues[] = (Integer[])values;
		notification.contentView.setProgressBar(R.id.download_progress, 100, integerValues[0],false);   
		notification.contentView.setTextViewText(R.id.download_percentage,integerValues[0]+"%");
		notificationManager.notify(notificationId, notification); 
		super.onProgressUpdate(integerValues);
	}

}
