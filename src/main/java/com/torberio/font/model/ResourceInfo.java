/*
 * Pairs a named remote address with a checksum and a local file path; the four string fields start
 * null and the setters store values unchanged.
 */
package com.torberio.font.model;

public final class ResourceInfo {

	private String name;
	private String url;
	private String checksum;
	private String localPath;
	
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getUrl() {
		return url;
	}
	public final void setUrl(String url) {
		this.url = url;
	}
	public final String getChecksum() {
		return checksum;
	}
	public final void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	public final String getLocalPath() {
		return localPath;
	}
	public final void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
}
