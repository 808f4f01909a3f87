/*
 * AsyncTask that performs one resumable HTTP download for DownloadService. doInBackground first
 * asks the server for the full length, then requests the remaining byte range and writes it into
 * the file from the resume offset on. Meanwhile a timer publishes percentages every two seconds to
 * refresh the notification. onPostExecute runs on the main thread: it removes the task from the
 * service's map, opens the package installer for "apk" paths, stops the service when no tasks
 * remain, shows a toast and cancels the notification. bytesReceived and totalLength are written by
 * the download thread and read by the timer thread.
 */
package com.velnolio.service;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cynotro.tools.client.StringIds;
import com.cynotro.tools.client.ViewIds;
import com.cynotro.tools.client.config.Config;
import com.cynotro.tools.client.util.Logger;

import java.io.BufferedInputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Timer;

@SuppressWarnings("unchecked")
final class DownloadTask extends AsyncTask {
    private long resumeOffset;// 上次已下载资源大小.
    private String url;// 请求下载的url.
    private String filePath;// 本地存放路径.
    /**
     * Stays 0 until fetchContentLength returns, and ProgressTimerTask divides by it.
     */
    long totalLength;// 请求下载资源总大小.
    /**
     * Starts at the resume offset, so percentages include the bytes already on disk.
     */
    long bytesReceived;// 资源已下载大小.
    /**
     * One Timer per task; a cancelled Timer can't be scheduled again, so each task object
     * downloads only once.
     */
    private Timer progressTimer;
    final DownloadService service;
    private Notification notification;
    private int notificationId;
    int resId;

    public DownloadTask(DownloadService downloadService, long resumeOffset, String url,
            String filePath, Notification notification, int notificationId, int resId) {
        this.service = downloadService;
        this.resumeOffset = resumeOffset;
        this.url = url;
        this.filePath = filePath;
        this.bytesReceived = resumeOffset;
        this.progressTimer = new Timer();
        this.notification = notification;
        this.notificationId = notificationId;
        this.resId = resId;
    }

    /**
     * Opens a separate connection only to read the length. It returns 0 on an exception or a
     * status of 300 or more, and getContentLength gives -1 when no length is sent; download treats
     * both as failure.
     */
    private long fetchContentLength(String requestProperties) {
        long length = 0;
        try {
            URL downloadUrl = new URL(this.url);
            HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
            setRequestParams(requestProperties, connection);
            connection.setDoOutput(true);
            connection.connect();
            // an error page's length is not the resource's
            length = connection.getResponseCode() < 300 ? connection.getContentLength() : 0;
            connection.disconnect();
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.logWithTag(this.url, ex.toString());
        }
        return length;
    }

    /**
     * The result is "success" or "failed"; onPostExecute only compares it against "success".
     */
    private String download(String... requestProperties) {
        String result = "failed";
        HttpURLConnection connection = null;
        BufferedInputStream bis = null;
        RandomAccessFile out = null;
        try {
            // 获取待下载资源的长度.
            totalLength = fetchContentLength(requestProperties[0]);
            Logger.logWithTag("length:", totalLength + " " + resumeOffset);
            if (totalLength <= 0) {
                result = "failed";
            } else {
                // When the file on disk is already as long as the resource, no request is made and
                // the result is still "success".
                if (resumeOffset < totalLength) {
                    URL downloadUrl = new URL(this.url);
                    connection = (HttpURLConnection) downloadUrl.openConnection();
                    connection.setConnectTimeout(DownloadService.connectTimeout);
                    connection.setReadTimeout(DownloadService.readTimeout);
                    connection.setRequestProperty("User-Agent", "NetFox");
                    // e.g. 4096 bytes already on disk gives "bytes=4096-", which asks only for the
                    // rest.
                    connection.setRequestProperty("Range", "bytes=" + resumeOffset + "-"); // 从上次下载位置续传
                    setRequestParams(requestProperties[0], connection);
                    connection.setDoOutput(true);
                    connection.connect();
                    bis = new BufferedInputStream(connection.getInputStream());
                    out = new RandomAccessFile(filePath, "rw");
                    // Seeking to the offset writes after the existing bytes without truncating the
                    // file.
                    out.seek(resumeOffset);
                    byte[] buffer = new byte[1024 * 10];
                    int byteLen;
                    // The first tick fires immediately, then every 2000 ms on the timer's own
                    // thread.
                    progressTimer.schedule(new ProgressTimerTask(this), new Date(), 2000);
                    while ((byteLen = bis.read(buffer)) != -1) {
                        // An interrupt ends the loop early; the bytes written so far stay in the
                        // file and the result below is still "success".
                        if (Thread.currentThread().isInterrupted()) {
                            break;
                        }
                        out.write(buffer, 0, byteLen);
                        bytesReceived += byteLen;
                    }
                    progressTimer.cancel();
                    // 上报下载统计.
                    if (resId != -1) {
                        // Runs on its own thread, so the network post doesn't hold up completion.
                        new Thread(new StatsReportTask(this)).start();
                    }
                }
                result = "success";
            }
        } catch (Exception e) {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            e.printStackTrace();
        } finally {
            // Cancelling here covers every path, including an early return of "failed"; a second
            // cancel has no effect.
            progressTimer.cancel();
            try {
                if (out != null) {
                    out.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Parses "a.b=c&d=e" pairs. Each key keeps only the text after its first dot, or the whole key
     * if it has no dot, and each value is URL-decoded as UTF-8; e.g. "hdr.Referer=x%2Fy" sets
     * header Referer to "x/y". A pair without exactly one "=", or one whose value fails to decode,
     * is skipped.
     */
    private static void setRequestParams(String requestProperties, HttpURLConnection connection) {
        if (requestProperties != null && requestProperties.trim().length() > 0) {
            String[] pairs = requestProperties.split("&");
            for (String pair : pairs) {
                try {
                    String[] keyValue = pair.split("=");
                    if (keyValue.length == 2) {
                        connection.setRequestProperty(
                                keyValue[0].substring(keyValue[0].indexOf(".") + 1),
                                URLDecoder.decode(keyValue[1], "UTF-8"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected final Object doInBackground(Object[] objs) {
        return this.download((String[]) objs);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String result = (String) obj;
        Logger.log(result);
        // Removed before the emptiness check below, so the last task to finish sees an empty map.
        this.service.downloadTasks.remove(this.url);
        if ("success".equals(result)) {
            // Any path containing "apk" in any letter case triggers the installer view, not only
            // the file extension.
            if (filePath.toLowerCase().contains("apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + filePath),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.service.startActivity(intent);
            }
            // Reached only on success; after a failure the service keeps running.
            if (this.service.downloadTasks == null || this.service.downloadTasks.isEmpty()) {
                this.service.stopSelf();
            }
            Toast.makeText(this.service, this.service.getString(StringIds.success), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this.service, this.service.getString(StringIds.failure), Toast.LENGTH_SHORT)
                    .show();
        }
        // Resets the shared flag on every completion, even while other tasks are still running.
        Config.downloadStarted = false;
        this.service.notificationManager.cancel(this.notificationId);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Values arrive as the Integer[] built by ProgressTimerTask, with the percent at index 0.
        Integer[] arrayValues = (Integer[]) values;
        this.notification.contentView.setProgressBar(ViewIds.progressBar, 100, arrayValues[0], false);
        this.notification.contentView.setTextViewText(ViewIds.percentText, arrayValues[0]
                + "%");
        this.service.notificationManager.notify(notificationId, notification);
        super.onProgressUpdate(arrayValues);
    }

    // Lets the progress timer publish from outside this task.
    final void reportProgress(Integer[] values) {
        publishProgress(values);
    }
}
