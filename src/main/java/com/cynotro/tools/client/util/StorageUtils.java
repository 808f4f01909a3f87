/*
 * Formats byte counts for display and queries external storage. formatSize scales a count to KB or
 * MB and groups the digits with commas. getAvailableStorageBytes reports free space only when
 * isExternalStorageAvailable finds the storage mounted and writable.
 */
package com.cynotro.tools.client.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtils {

    public static String formatSize(long size) {
        String suffix = null;

        // Integer division truncates and scaling stops at MB; e.g. 5,000,000 becomes 4882, then 4,
        // giving 4MB, while 1,500,000,000 gives 1,430MB and 512 stays 512.
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Commas go in from the right every three digits, e.g. 1430 becomes 1,430.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) {
            resultBuffer.append(suffix);
        }
        return resultBuffer.toString();
    }

    /*
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageAvailable() {
        if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) &&
            (Environment.getExternalStorageDirectory().canWrite())) {
            
            return true;
        }
        return false;
    }

    public static long getAvailableStorageBytes() {
        // -1 means storage unavailable; otherwise the result is free blocks times block size.
        long result = -1;
        if (isExternalStorageAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            result = availableBlocks * blockSize;
        }
        return result;
    }

}
