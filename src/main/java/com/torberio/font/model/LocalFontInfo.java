/*
 * Serializable record of a font file on the device: its file name, an integer status, an installed
 * flag, the font and preview paths, and a checksum. The accessors store and return values with no
 * checks; before the setters run, fields are null, 0 or false.
 */
package com.torberio.font.model;

import java.io.Serializable;

public final class LocalFontInfo implements Serializable {

	/** 文件名 */
	private String fileName;
	/** 文件状态 */
	private int status;
	/** 是否安装 */
	private boolean installed;
	/** font path */
	private String path;
	/** preview font path */
	private String previewPath;
	/** checksum **/
	private String checksum;

	public final String getFileName() {
		return fileName;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public final int getStatus() {
		return status;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final boolean isInstalled() {
		return installed;
	}

	public final void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	public final String getPath() {
		return path;
	}

	public final void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public final String getPreviewPath() {
		return previewPath;
	}

	public final String getChecksum() {
		return checksum;
	}

}
