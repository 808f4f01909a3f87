/*
 * Two static file helpers. The first is a depth-first delete that removes a directory's children
 * before the directory itself. The second is a buffered copy that will not start when the source
 * is missing or free storage is too small. Both swallow exceptions and only print stack traces, so
 * callers never learn whether anything failed.
 */
package com.torberio.font.fontswap;

import com.cynotro.tools.client.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 提供文件和字符串操作的工具类
 */
public final class FileUtil {
	/**
	 *
	 * 递归删除（目录、文件）
	 */
	public static void deleteRecursively(File file) {

		try {
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					// 如果是目录，递归删除目录内容
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteRecursively(files[i]);
					}
				}
				// This runs for both files and directories. For a directory it comes after the
				// children are removed, because a non-empty directory cannot be deleted.
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * 复制文件
	 */
	public static void copyFile(String src, String dest) {

		FileInputStream fi = null;
		FileOutputStream fo = null;
		if (src != null && src.trim().length() > 0) {
			File srcFile = new File(src);

			if (!srcFile.exists()) {
				return;
			}
			long availableBytes = StorageUtils.getAvailableStorageBytes();
			
			// Equal sizes count as too little space: with 5,000,000 bytes free and a
			// 5,000,000-byte source, the method returns without copying.
			if(availableBytes <= srcFile.length()) {
				return;
			}
			try {
				fi = new FileInputStream(src);
				fo = new FileOutputStream(dest);
				byte[] bytes = new byte[10240];
				int count;
				while( (count=fi.read(bytes)) != -1) {
					fo.write(bytes,0,count);
				}
				fo.flush();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (fi != null) {
					try {
						fi.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fo != null) {
					try {
						fo.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
