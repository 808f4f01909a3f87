/*
 * An immutable value object: all four fields are set once in the constructor and have no setters.
 * When an item is built from ads.dat, name and description default to "", while downloadUrl and
 * packageName may be null.
 */
package com.torberio.font.core.model;

/**
 * One recommended app: the compare screen shows its name and description and downloads it from
 * downloadUrl; packageName tells whether it is installed.
 */
public final class RecommendItem {
	private String name;
	private String description;
	private String downloadUrl;
	private String packageName;

	public RecommendItem(String name, String description, String downloadUrl, String packageName) {
		this.name = name;
		this.description = description;
		this.downloadUrl = downloadUrl;
		this.packageName = packageName;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final String getPackageName() {
		return packageName;
	}
}
