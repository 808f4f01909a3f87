/*
 * Started service that downloads files named in intent extras into a folder on external storage,
 * one DownloadTask per URL. Each start builds a progress notification with its own id. It then
 * gives the task the shared notification manager, the url-to-task map and the service, and records
 * the task under its URL. A repeat request for a URL already in flight is ignored. Each task
 * removes itself from the map and stops the service when it is the last one; onDestroy clears all
 * notifications.
 */
package com.torberio.font.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.cynotro.tools.client.util.Logger;
import com.cynotro.tools.client.util.StorageUtils;
import com.torberio.font.R;
import com.torberio.font.model.FontItem;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class DownloadFontService extends Service {

	private NotificationManager notificationManager;	
	private int notificationCounter;
	private Map downloadTasks;


	/**
	 * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test;
	 * the added separator keeps a sibling like /sdcard2 from matching a base of /sdcard.
	 */
	private static boolean isWithin(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	/**
	 * Builds the hex MD5 of the string's default-charset bytes, two lowercase digits per byte. For
	 * example, byte -1 becomes 255 and "ff", and byte 10 becomes "0a" thanks to the padding. It
	 * returns an empty string if MD5 is unavailable.
	 */
	private static String computeMd5(String s) {
		StringBuilder sb = new StringBuilder();
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(s.getBytes());
			byte digest[] = messageDigest.digest();
			for (byte b : digest) {
				int tmp = b;
				if (tmp < 0) tmp += 256;
				if (tmp < 16) sb.append("0");
				sb.append(Integer.toHexString(tmp));
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		downloadTasks = new HashMap();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		this.notificationManager.cancelAll();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try{
			Bundle args = intent.getExtras();
			if(args!=null){
				FontItem fontItem = (FontItem) args.getSerializable("font");
				String url = args.getString("url");
				String localFolder = args.getString("folder");
				String requestProperties = args.getString("requestProperties");
				// A missing "font" extra throws here, and the outer catch swallows it, so nothing
				// is downloaded.
				String iconTitle = fontItem.getTitle();
				Logger.log("download-params:"+url+" "+requestProperties);
				if(url!=null && StorageUtils.isExternalStorageAvailable()){
					String path = null;
					// With no "folder" extra, files go to a "download" folder under the external
					// storage root.
					if(localFolder ==null){
						localFolder = "download";
					}
					File storageRoot = Environment.getExternalStorageDirectory();
					path = storageRoot.getAbsolutePath()+File.separator+localFolder+"/";
					File destFolder = new File(path);
					// A folder extra that escapes the storage root through ".." ends the command
					// without downloading.
					if(!isWithin(storageRoot, destFolder)){
						return super.onStartCommand(intent, flags, startId);
					}
					if(!destFolder.exists()){
						new File(path).mkdirs();
					}
					// The file is named by the URL's hash, so the same URL always maps to the same
					// partial file.
					path = path+computeMd5(url);

					// length() is 0 for a missing file, so a new download starts at byte 0 while
					// an existing partial file resumes after its last byte.
					long downloadedLength = new File(path).length();
					if(downloadTasks.get(url)==null){
						Notification notification = new Notification(android.R.drawable.stat_sys_download,"",System.currentTimeMillis());   
						RemoteViews contentView = new RemoteViews(getPackageName(),R.layout.download_notification);   
						contentView.setProgressBar(R.id.download_progress, 100, 0, false);   
						if(iconTitle!=null){
							contentView.setTextViewText(R.id.download_title,iconTitle);
						}
						contentView.setTextViewText(R.id.download_percentage,"0%");
						notification.contentView = contentView;    
						notification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);   
						notification.flags = Notification.FLAG_ONGOING_EVENT;   
						// notificationCounter starts at 0 and grows only when a task is launched,
						// which gives each download a distinct notification id.
						notificationManager.notify(notificationCounter, notification);     
						final DownloadTask downloader = new DownloadTask(downloadedLength, url, path,notification,notificationCounter,fontItem);  
						downloader.notificationManager = notificationManager;
						downloader.activeDownloads = downloadTasks;
						downloader.service = this;
						downloader.execute(requestProperties);
						// This runs on the main thread, and onPostExecute is also delivered there
						// later, so the entry exists before the task removes it.
						downloadTasks.put(url, downloader);
						notificationCounter++;
					}
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

}
