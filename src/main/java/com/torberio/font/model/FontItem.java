/*
 * Serializable record of one font entry as shown in the app's lists. FontScanTask builds these
 * from parsed .meta lines and also builds the default entry with type -1, a title and the two
 * system font paths. In the scan, an item survives only if the file at its fontPath or previewPath
 * exists. The accessors have no logic of their own.
 */
package com.torberio.font.model;

import java.io.Serializable;

public final class FontItem implements Serializable {

	/**
	 * 字体类型 <br/>
	 * -1 为默认字体<br/>
	 */
	private int type;
	/** 标题 */
	private String title;
	/** 描述 */
	private String description = "";
	/** 版本 */
	private String version;
	/** 字体文件名 */
	private String fileName;
	/** 图标文件名 */
	private String iconPath = "";
	/** 预览字体路径 */
	private String previewPath = "";
	/** 封面文件名 */
	private String coverPath;
	/** 缩略图文件名 */
	private String thumbnailPath;
	/** 字体路径 */
	private String fontPath = "";
	/**
	 * Separate from fontPath and fileName; the scan's existence check never reads it.
	 */
	private String filePath;
	/** size */
	private long size;
	/** 更新时间 */
	private long updateTime;
	/** 是否已下载 */
	private boolean downloaded;
	/** 是否启用 */
	private boolean enabled;
	/** 是否选中 */
	private boolean selected;

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setSize(long size) {
		this.size = size;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final String getTitle() {
		return title;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public final void setFontPath(String fontPath) {
		this.fontPath = fontPath;
	}

	public final void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public final String getFontPath() {
		return fontPath;
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	public final long getSize() {
		return size;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final boolean isDownloaded() {
		return downloaded;
	}

	public final void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final String getPreviewPath() {
		return previewPath;
	}

	public final void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public final String getDescription() {
		return description;
	}

	public final void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public final String getVersion() {
		return version;
	}

	public final long getUpdateTime() {
		return updateTime;
	}

	public final String getFileName() {
		return fileName;
	}

	public final String getIconPath() {
		return iconPath;
	}

	public final String getThumbnailPath() {
		return thumbnailPath;
	}

	public final String getCoverPath() {
		return coverPath;
	}
}
