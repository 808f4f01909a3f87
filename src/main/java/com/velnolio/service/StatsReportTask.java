/*
 * Runnable that, after a download completes, posts the resource id to a fixed reporting endpoint
 * together with the device's MAC, IMEI and IMSI and the package name and version code. It reads
 * resId and service from the DownloadTask and uses the service's shared timeouts. Any failure is
 * printed and dropped, and nothing is retried.
 */
package com.velnolio.service;

import com.cynotro.tools.client.DeviceInfo;
import com.cynotro.tools.client.util.HttpUtils;
import com.cynotro.tools.client.util.Logger;

import java.util.HashMap;
import java.util.Map;

final class StatsReportTask implements Runnable {
    private DownloadTask task;

    StatsReportTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // Every value is sent as a string; numeric ids are converted with String.valueOf.
            Map postParams = new HashMap();
            postParams.put("resId", String.valueOf(this.task.resId));
            postParams.put("mac", DeviceInfo.getInstance(this.task.service).getMacAddress());
            postParams.put("imei", DeviceInfo.getInstance(this.task.service).getImei());
            postParams.put("imsi", DeviceInfo.getInstance(this.task.service).getImsi());
            postParams.put("pkgName", DeviceInfo.getInstance(this.task.service).getPackageName());
            postParams.put("pkgVersion", String.valueOf(DeviceInfo.getInstance(this.task.service)
                    .getVersionCode()));
            HttpUtils.post("http://push.vendor.example:9080/operate/pushDownloadState", postParams,
                    DownloadService.connectTimeout, DownloadService.readTimeout);
            // Logged only after post returns without throwing.
            Logger.log("postParam:" + postParams.values());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
