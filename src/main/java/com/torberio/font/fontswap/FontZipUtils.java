/*
 * Moves font files into and out of zip archives on the card. Every path ends in the private write
 * and copy helpers: copy reads to end of stream and closes nothing, while write closes only the
 * file it created, so each public method owns and closes its own input. With a ZipInputStream, end
 * of stream means the end of the current entry, which is why the archive stream can be handed to
 * write right after getNextEntry.
 */
package com.torberio.font.fontswap;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip work for fonts: MIUI theme packing, preview and font archives, apk fonts and the default
 * fonts that ship in the app's assets.
 */
public final class FontZipUtils {

	/** asset holding DroidSansFallback.ttf and DroidSans.ttf, the stock fonts the default entry restores */
	private static final String DEFAULT_FONTS_ASSET = "fonts.zip";

	/**
	 * Adds dir + name to the zip. A directory's contents go to the top of the zip with their paths
	 * below it (a MIUI .mtz holds description.xml, fonts/ and preview/ at its top); a file goes in
	 * under its name.
	 */
	public static void addToZip(String dir, String name, ZipOutputStream out) throws IOException {
		// dir + name is plain string concatenation, so dir must end with a separator: "/a/b/" and
		// "theme" give /a/b/theme.
		File file = new File(dir + name);
		put(file, file.isDirectory() ? "" : name, out);
	}

	private static void put(File file, String entry, ZipOutputStream out) throws IOException {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				// Example: theme/fonts/x.ttf is reached with entry "fonts" and stored as
				// fonts/x.ttf. Directories get no entries of their own, so an empty folder leaves
				// no trace in the zip.
				put(files[i], entry.length() == 0 ? files[i].getName() : entry + "/" + files[i].getName(), out);
			}
		} else {
			out.putNextEntry(new ZipEntry(entry));
			InputStream in = new FileInputStream(file);
			copy(in, out);
			in.close();
			out.closeEntry();
		}
	}

	/**
	 * Writes the single font of a preview zip to outPath.
	 */
	public static void unzip(String zipPath, String outPath) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
		try {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				// Only the first file entry is written; a zip with no file in it leaves outPath
				// unwritten and throws nothing.
				if (!entry.isDirectory()) {
					write(in, outPath);
					break;
				}
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Writes each file of a font zip (zh.ttf, en.ttf) to prefix + its name, e.g. &lt;md5&gt;-zh.ttf.
	 * A file that is no zip (an error page the server sent) throws.
	 */
	public static void extractZip(String zipPath, String prefix) throws IOException {
		ZipFile zip = new ZipFile(zipPath);
		try {
			for (Enumeration entries = zip.entries(); entries.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				if (!entry.isDirectory()) {
					// Folders in entry names are dropped, so fonts/zh.ttf lands at prefix +
					// "zh.ttf"; if two entries share a base name, the later one overwrites the
					// earlier.
					write(zip.getInputStream(entry), prefix + new File(entry.getName()).getName());
				}
			}
		} finally {
			zip.close();
		}
	}

	/**
	 * An apk font holds one .ttf (under assets/fonts/); it becomes both prefix + "zh.ttf" and
	 * prefix + "en.ttf", the paths the list and the compare screen read. The apk itself stays for
	 * the install.
	 */
	public static void extractApk(String apkPath, String prefix) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(apkPath));
		try {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				// The match ignores case, so .TTF counts too; an apk with no .ttf writes nothing
				// and throws nothing.
				if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".ttf")) {
					write(in, prefix + "zh.ttf");
					// en.ttf is copied from the zh.ttf just written, because the zip stream can't
					// be read a second time.
					InputStream zh = new FileInputStream(prefix + "zh.ttf");
					write(zh, prefix + "en.ttf");
					zh.close();
					break;
				}
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Unpacks the default fonts from the assets to FontManager.droidSansFallbackPath and
	 * droidSansPath; true when both exist afterwards.
	 */
	public static boolean unzipFonts(Context context) {
		// Both assets are written into droidSansPath's folder under their own names, so the check
		// below passes only when droidSansFallbackPath lies in that same folder.
		String dir = new File(FontManager.droidSansPath).getParent();
		try {
			new File(dir).mkdirs();
			ZipInputStream in = new ZipInputStream(context.getAssets().open(DEFAULT_FONTS_ASSET));
			try {
				ZipEntry entry;
				while ((entry = in.getNextEntry()) != null) {
					if (!entry.isDirectory()) {
						write(in, dir + "/" + new File(entry.getName()).getName());
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// The IOException is only printed; the result comes from the file check, so fonts left
			// by an earlier run still count as success.
			e.printStackTrace();
		}
		return new File(FontManager.droidSansFallbackPath).exists() && new File(FontManager.droidSansPath).exists();
	}

	private static void write(InputStream in, String path) throws IOException {
		// FileOutputStream replaces any existing file at path.
		FileOutputStream out = new FileOutputStream(path);
		try {
			copy(in, out);
		} finally {
			out.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[10240];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
