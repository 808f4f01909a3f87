/*
 * Started service that downloads a URL into a folder on external storage, naming the file by the
 * MD5 hex of the URL so a repeated request reuses and resumes the same file. onStartCommand checks
 * the target path, posts a progress notification, and launches a DownloadTask with the existing
 * file length as its resume offset. The URL-keyed downloadTasks map allows one task per URL; each
 * task removes itself when done and stops the service once the map is empty after a success. The
 * static timeouts are shared by the tasks and the stats report.
 */
package com.velnolio.service;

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

import com.cynotro.tools.client.LayoutIds;
import com.cynotro.tools.client.ViewIds;
import com.cynotro.tools.client.config.Config;
import com.cynotro.tools.client.util.Logger;
import com.cynotro.tools.client.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class DownloadService extends Service {
    NotificationManager notificationManager;
    /**
     * Maps each URL to its running DownloadTask; it is touched from onStartCommand and
     * onPostExecute, both on the main thread.
     */
    Map downloadTasks;
    static int connectTimeout = 20000;
    static int readTimeout = 20000;

    /**
     * Each digest byte becomes two lowercase hex digits: byte -1 becomes 255 and then "ff", and
     * byte 10 becomes "a" with a leading zero, giving "0a". If MD5 is unavailable the result is an
     * empty string.
     */
    private static String md5Hex(String in) {
        StringBuilder sbMd5 = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                int c = b;
                if (c < 0) {
                    c += 256;
                }

                if (c < 16) {
                    sbMd5.append("0");
                }
                sbMd5.append(Integer.toHexString(c));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sbMd5.toString();
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The separator
     * suffix keeps "/sdcard/download2" from counting as inside "/sdcard/download".
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        downloadTasks = new HashMap();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Clears the same global flag that each task resets when it finishes.
        Config.downloadStarted = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent makes this line throw; the catch below prints the exception and the
            // call returns normally.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String url = extras.getString("url");
                String assignedFolder = extras.getString("folder");
                String fileSuffix = extras.getString("fileSuffix");
                String title = extras.getString("title");
                String requestProperties = extras.getString("requestProperties");
                // -1 means no resource id, and the task then skips the stats report.
                int resId = extras.getInt("resId", -1);
                Logger.log("download-params:" + resId + " " + url + " " + fileSuffix + " "
                        + requestProperties);

                if (url != null) {
                    if (StorageUtils.isExternalStorageAvailable()) {
                        // e.g. folder "fonts" gives "<external root>/fonts/", while a folder such
                        // as "../x" resolves outside the root and the request is dropped.
                        String dstFolder = assignedFolder == null ? "download" : assignedFolder;
                        File baseDir = Environment.getExternalStorageDirectory();
                        String folderPath = baseDir
                                .getAbsolutePath()
                                + File.separator + dstFolder + "/";
                        if (!isInside(baseDir, new File(folderPath))) {
                            return super.onStartCommand(intent, flags, startId);
                        }
                        if (!new File(folderPath).exists()) {
                            new File(folderPath).mkdirs();
                        }
                        // The same URL always maps to the same file name, which is what lets the
                        // file's saved length serve as a resume offset.
                        String filePath = folderPath + md5Hex(url);
                        if (fileSuffix != null) {
                            filePath += "." + fileSuffix;
                        }
                        // This second check covers a suffix that contains path separators.
                        if (!isInside(new File(folderPath), new File(filePath))) {
                            return super.onStartCommand(intent, flags, startId);
                        }
                        // This is 0 when the file doesn't exist yet, so a first download starts at
                        // byte 0.
                        long fileSize = new File(filePath).length();
                        // A URL that is already downloading is ignored, so a second request
                        // neither restarts it nor adds a notification.
                        if (downloadTasks.get(url) == null) {
                            Notification notification = new Notification(
                                    android.R.drawable.stat_sys_download, "",
                                    System.currentTimeMillis());

                            RemoteViews contentView = new RemoteViews(this.getPackageName(),
                                    LayoutIds.downloadProgressView);
                            contentView.setProgressBar(ViewIds.progressBar, 100, 0, false);
                            if (title != null) {
                                contentView.setTextViewText(ViewIds.titleText, title);
                            }
                            contentView.setTextViewText(ViewIds.percentText, "0%");
                            notification.contentView = contentView;
                            notification.contentIntent = PendingIntent.getActivity(this, 0,
                                    new Intent(), 0);
                            // The id is the hash of the title (or of the URL when there is no
                            // title) plus 1, so two downloads with the same title share one
                            // notification slot.
                            int notificationId = (title != null ? title : url).hashCode() + 1;
                            notificationManager.notify(notificationId, notification);

                            DownloadTask task = new DownloadTask(this, fileSize, url, filePath,
                                    notification, notificationId, resId);
                            // requestProperties travels as the single task parameter and is read
                            // back as requestProperties[0].
                            task.execute(new String[]{requestProperties});
                            downloadTasks.put(url, task);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
