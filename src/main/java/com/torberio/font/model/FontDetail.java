/*
 * Plain data holder with one field per detail of a font: identity, name, author, version,
 * download, preview and thumbnail addresses, size, checksum, description, category, times, icon
 * and type. The setters store values as given and the getters return them, with no checks, so
 * every field is null until set.
 */
package com.torberio.font.model;

public final class FontDetail {

	private String fontId;
	private String fontName;
	private String author;
	private String version;
	private String downloadUrl;
	private String previewUrl;
	private String thumbnailUrl;
	/**
	 * Unlike FontItem, where size is a long and type is an int, size, the two times and type are
	 * all kept here as strings; any numeric use needs parsing by the caller.
	 */
	private String size;
	/**
	 * Held as received; this class never compares or recomputes it.
	 */
	private String md5;
	private String description;
	private String category;
	private String createTime;
	private String updateTime;
	private String icon;
	private String type;
	public final String getFontId() {
		return fontId;
	}
	public final void setFontId(String fontId) {
		this.fontId = fontId;
	}
	public final String getFontName() {
		return fontName;
	}
	public final void setFontName(String fontName) {
		this.fontName = fontName;
	}
	public final String getAuthor() {
		return author;
	}
	public final void setAuthor(String author) {
		this.author = author;
	}
	public final String getVersion() {
		return version;
	}
	public final void setVersion(String version) {
		this.version = version;
	}
	public final String getDownloadUrl() {
		return downloadUrl;
	}
	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public final String getPreviewUrl() {
		return previewUrl;
	}
	public final void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}
	public final String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public final void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	public final String getSize() {
		return size;
	}
	public final void setSize(String size) {
		this.size = size;
	}
	public final String getMd5() {
		return md5;
	}
	public final void setMd5(String md5) {
		this.md5 = md5;
	}
	public final String getDescription() {
		return description;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final String getCategory() {
		return category;
	}
	public final void setCategory(String category) {
		this.category = category;
	}
	public final String getCreateTime() {
		return createTime;
	}
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public final String getUpdateTime() {
		return updateTime;
	}
	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public final String getIcon() {
		return icon;
	}
	public final void setIcon(String icon) {
		this.icon = icon;
	}
	public final String getType() {
		return type;
	}
	public final void setType(String type) {
		this.type = type;
	}
}
