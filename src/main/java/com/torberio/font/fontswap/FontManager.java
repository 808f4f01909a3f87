/*
 * Applies fonts to the device in three ways. It can write TTF files into /system/fonts through a
 * root shell, or build a theme archive with rendered previews and a description under
 * /sdcard/MIUI/theme. It can also check whether a font package APK is installed and, if not, open
 * the system installer. Results reach callers as empty Handler messages with numeric codes, or as
 * toasts. Every root command goes through runAsRoot, which opens a fresh su process, remounts
 * /system read-write and then writes the command.
 */
package com.torberio.font.fontswap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.fetch.FontRepository;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipOutputStream;

public final class FontManager {
	/**
	 * Both paths are built once, at class load, from the external storage root.
	 */
	public static final String droidSansFallbackPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/font/DroidSansFallback.ttf";
	public static final String droidSansPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/font/DroidSans.ttf";
	
	/**
	 *执行命令
	 */
	private static int runAsRoot(String cmd) {
		// Returns the exit status of the su shell, or -1 when starting it or waiting on it throws.
		// Because a bare exit returns the status of the last command run, the result reflects cmd
		// itself.
		Process process = null;
		int processResult = -1;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			// The remount is sent before every command so that the following write into /system
			// can take effect.
			os.writeBytes("mount -t yaffs2 -o remount,rw /dev/block/mtdblock3 /system\n");
			// cmd must carry its own trailing newline; otherwise the exit below would be joined
			// onto the same shell line.
			os.writeBytes(cmd);
			os.writeBytes("exit\n");
			os.flush();
			// waitFor blocks the calling thread until the shell exits.
			processResult = process.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
			processResult = -1;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return processResult;
	}	
	
	/**
	 * 为shell命令加引号，防止路径中的特殊字符被解释
	 */
	private static String shellQuote(String path) {
		// Wraps the path in single quotes and turns each embedded quote into close, escaped quote,
		// reopen; for example a'b becomes 'a'\''b'.
		return "'" + path.replace("'", "'\\''") + "'";
	}
	
	/**
	 * 重开机
	 */
	public static void reboot(){
		runAsRoot("reboot \n");
	}
	
	/**
	 * 尝试root操作
	 */
	public static void checkRootAccess(final Context ctx) {
		Process process = null;
		DataOutputStream os = null;
		try {
			// The cast runs first, and if it or the su exec throws, the catch leaves both
			// application marks unset.
			MyApplication app = (MyApplication)ctx.getApplicationContext();
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes("exit\n");
			os.flush();
			int result = process.waitFor();
			// Only status 0 marks the app as rooted, while markInitialized runs for any status
			// that waitFor returns.
			if (result == 0) {
				app.markRooted();
			}
			app.markInitialized();
		} catch (Exception e) {
			// 无root权限时忽略
		}
	}
	
	/**
	 * Shared static state that each installFontFromApk call overwrites with the archive's package
	 * name, or with null when the file cannot be parsed.
	 */
	private static String installedPackageName;
	
	/*
	 * 安装样式包
	 */
	public static void installFontFromApk(final Context context, 
			String fileName, String fontName) {
		boolean installSuccess = false;
		
		PackageManager manager = context.getPackageManager();
		// Reads the package name from the APK file without installing it; the result is null when
		// fileName is not a parseable archive.
		PackageInfo packageInfo = manager.getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES);
		if(packageInfo != null) {
			installedPackageName = packageInfo.applicationInfo.packageName;
			SharedPreferences sharedPreferences = context.getSharedPreferences("pack", Context.MODE_PRIVATE);
			// commit writes synchronously, so the stored name is persisted before the
			// installed-package scan below.
			sharedPreferences.edit().putString("name", installedPackageName).commit();
			
		} else {
			installedPackageName = null;
		}
		List<PackageInfo> list = manager.getInstalledPackages(0);
		PackageInfo[] packageInfos = new PackageInfo[list.size()];
		list.toArray(packageInfos);
		
		// With a null name, equals never matches, so an unparseable archive always ends in the
		// installer branch.
		for (PackageInfo pi : packageInfos) {
			if(pi.packageName.equals(installedPackageName)) {
				installSuccess = true;
				break;
			}
		}
		if(installSuccess) {
			// Installed: launch through AppLauncher, record two analytics events, then toast
			// success.
			AppLauncher.launchApp(context);
			com.umeng.analytics.MobclickAgent.onEvent(context, "use_font_way", "samsung");
			com.umeng.analytics.MobclickAgent.onEvent(context, "use_font", fontName);
			Toast.makeText(context, R.string.applay_font_success, Toast.LENGTH_LONG).show();
			
		} else {
			Toast.makeText(context, R.string.down_maybe_error, Toast.LENGTH_LONG).show();
			// Not installed: the APK is handed to the system viewer by file URI so the user can
			// install it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + fileName),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
	
	/**
	 * @param context 上下文 
	 * @param themeName 主题名称  
	 * @param zhTTFPath 中文字体文件路径   
	 * @param enTTFPath 英文字体文件路径   
	 * @param handler 接收结果消息
	 */
	public static void createMiuiTheme(Context context, String themeName, String zhTTFPath, String enTTFPath, Handler handler) {
		File path = null;
		String zipPath = FontRepository.fontDir+"/miui.zip";
		File themeFile = new File("/sdcard/MIUI/theme/" + themeName + ".mtz");
		FileOutputStream out = null;
		// An existing .mtz with the same theme name skips the whole build and reports message 6
		// straight away.
		if (!themeFile.exists()) {
			try {
				path = new File(FontRepository.miuiDir);
				if (!path.exists()) 
					path.mkdirs();
				
				File fonts = new File(FontRepository.miuiDir+"/fonts");
				if (!fonts.exists()) 
					fonts.mkdirs();
				
				File preview = new File(FontRepository.miuiDir+"/preview");
				if (!preview.exists()) 
					preview.mkdirs();
				
				File zhFile = new File(zhTTFPath);
				File enFile = new File(enTTFPath);
				// The build aborts with message 3 only when both fonts are missing, and the
				// finally block still removes the staging directory. If just one font exists,
				// copyFile silently skips the other.
				if (!zhFile.exists() && !enFile.exists()) {
					handler.sendEmptyMessage(3);
					return;
				}
				 FileUtil.copyFile(zhTTFPath, fonts.getAbsolutePath() + "/DroidSansFallback.ttf");
				 FileUtil.copyFile(enTTFPath, fonts.getAbsolutePath() + "/DroidSans.ttf");
				 // The English font is stored under two names, DroidSans.ttf and Arial.ttf.
				 FileUtil.copyFile(enTTFPath, fonts.getAbsolutePath() + "/Arial.ttf");
				
				Typeface zhTypeface = Typeface.createFromFile(zhTTFPath);
				// When the English file is absent, the Chinese file also serves as the English
				// typeface.
				Typeface enTypeface = Typeface.createFromFile(enFile.exists() ? enTTFPath : zhTTFPath);
				
				File previewFile = new File(preview.getAbsolutePath() + "/preview_fonts_0.jpg");
				if (!previewFile.exists()) {
					previewFile.createNewFile();
				}

				LinearLayout previewLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.font_preview_2_0, null);
				TextView englishShow1 = (TextView)previewLayout.findViewById(R.id.english_show1);
				englishShow1.setTypeface(zhTypeface, Typeface.BOLD);
				
				TextView englishShow2 = (TextView)previewLayout.findViewById(R.id.english_show2);
				englishShow2.setTypeface(zhTypeface);
				
				TextView chineseShow1 = (TextView)previewLayout.findViewById(R.id.chinese_show1);
				chineseShow1.setTypeface(zhTypeface);
				TextView chineseShow2 = (TextView)previewLayout.findViewById(R.id.chinese_show2);
				chineseShow2.setTypeface(enTypeface);
				TextView englishShow = (TextView)previewLayout.findViewById(R.id.english_show);
				englishShow.setTypeface(enTypeface);
				//载入布局
				previewLayout.measure(480, 854);
				previewLayout.layout(0, 0, 480, 854);
				
				out = new FileOutputStream(previewFile);
				Bitmap bitmap = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				previewLayout.draw(canvas);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				// out is closed here and reassigned below, so the close in finally only covers
				// whichever stream is open when a failure happens.
				out.close();

				File previewFile2 = new File(preview.getAbsolutePath() + "/preview_fonts_small_0.jpg");
				if (!previewFile2.exists()) {
					previewFile2.createNewFile();
				}

				LinearLayout smallPreviewLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.font_preview_small, null);
				TextView showText = (TextView)smallPreviewLayout.findViewById(R.id.show);
				showText.setText(themeName);
				showText.setTypeface(zhTypeface);
				//布局大小
				smallPreviewLayout.measure(480, 854);
				smallPreviewLayout.layout(0, 0, 480, 854);
				out = new FileOutputStream(previewFile2);
				// The small bitmap is sized to the TextView's laid-out width and height, so it
				// captures only the title text rather than the whole layout.
				Bitmap smallBitmap = Bitmap.createBitmap(showText.getWidth(), showText.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas smallCanvas = new Canvas(smallBitmap);
				showText.draw(smallCanvas);
				smallBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();

				BufferedWriter fw = new BufferedWriter(new FileWriter(path.getAbsolutePath() + "/description.xml"));
				// themeName replaces the ### placeholder in the title element of the theme
				// description.
				fw.write("<?xml  version=\"1.0\"  encoding=\"UTF-8\"?> \n<MIUI-Theme> \n    <title>###</title> \n    <author>字体管家</author> \n    <version>1.0</version> \n</MIUI-Theme>".replaceAll("###", themeName));
				fw.close();

				ZipOutputStream zipFileOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
				File file = new File(FontRepository.miuiDir);
				FontZipUtils.addToZip(file.getParent() + File.separator, file.getName(), zipFileOutputStream);
				// finish writes the zip's central directory, and it must complete before the
				// archive is copied, or the copy would not be a readable zip.
				zipFileOutputStream.finish();
				zipFileOutputStream.close();
				File dirs = new File("/sdcard/MIUI/theme/");
				if(!dirs.exists()){
					dirs.mkdirs();
				}
				// copyFile returns nothing, so message 6 is sent after this call whatever the copy
				// did.
				FileUtil.copyFile(zipPath, themeFile.getAbsolutePath());
				handler.sendEmptyMessage(6);
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception during the build reports message 7.
				handler.sendEmptyMessage(7);
			}finally{
				if(out!=null){
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The staging directory and the temporary zip are removed on every path through
				// the try, including the early return for missing fonts.
				if(path!=null){
					FileUtil.deleteRecursively(path);
				}
				FileUtil.deleteRecursively(new File(zipPath));
			}
		}else{
			handler.sendEmptyMessage(6);
		}
		
	}
	
	/**
	 * 替换系统字体的方法
	 * @param chinese 用于替换中文字体路径，为空或文件不存在时不替换
	 * @param english 用于替换英文字体路径，为空或文件不存在时不替换                  
	 * @param handler 事件处理器，系统替换成功或失败会有影响
	 * @param roboto  为true即代表使用Roboto系列字体
	 * @param arial  为true即代表使用Arial系列字体
	 */
	public static void replaceSystemFonts(String chinese, String english, Handler handler, boolean roboto, boolean arial) {
		try {
			String zhFont = null;
			String enFont = null;
			if (chinese != null) {
				File zhFile = new File(chinese);
			
				if (zhFile.exists()) {
					// The font is staged as zh.ttf beside its source; for example
					// /sdcard/font/a.ttf gives /sdcard/font/zh.ttf. A path with no slash gives
					// index -1, substring throws, and the catch sends message 3.
					int index = chinese.lastIndexOf("/");
					String storePath = chinese.substring(0,index);
					zhFont = storePath+"/zh.ttf";
					FileUtil.copyFile(chinese,zhFont);
				}
			}
			if (english != null) {
				File enFile = new File(english);
				if (enFile.exists()) {
					int index = english.lastIndexOf("/");
					String storePath = english.substring(0,index);
					enFont = storePath+"/en.ttf";
					FileUtil.copyFile(english,enFont);
				}
			}

			String zhPath = zhFont==null?"":zhFont;
			String enPath = enFont==null?"":enFont;
			boolean enoughSpace = false;
			// When neither font was staged, enoughSpace stays false, so message 14 is sent and no
			// root command runs.
			if (zhPath.length() != 0 || enPath.length() != 0) {
				enoughSpace = true;
				long fileSize = new File(zhPath).length() + new File(enPath).length();
				File path = Environment.getDataDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				long size = availableBlocks * blockSize;
				// The data partition needs free space of at least twice the combined font size;
				// for example, two 3 MB fonts need 12 MB free.
				if(size < 2*fileSize){
					enoughSpace = false;
				}
			}
			if (!enoughSpace) {
				handler.sendEmptyMessage(14);
			} else {
				int zhResult = -1;
				int enResult = -1;
				if (zhFont != null) {
					File file = new File(zhFont);
					if (file.exists()) {
						// cp -f is tried first. On a nonzero status the file is rewritten through
						// cat redirection, and chmod 644 then runs either way with its status
						// ignored.
						zhResult = runAsRoot("cp -f " + shellQuote(zhFont)
								+ " /system/fonts/DroidSansFallback.ttf\n");
						if (zhResult != 0) {
							zhResult = runAsRoot("cat " + shellQuote(zhFont)
									+ " > /system/fonts/DroidSansFallback.ttf\n");
						}
						runAsRoot("chmod 644 /system/fonts/DroidSansFallback.ttf \n");
					}
				}
				if (enFont != null) {
					File file = new File(enFont);
					if (file.exists()) {
						String fileName = "/system/fonts/DroidSans.ttf";
						// Arial wins over Roboto when both flags are true because it is checked
						// last; with neither flag, DroidSans.ttf is replaced.
						if (roboto) {
							fileName = "/system/fonts/Roboto-Regular.ttf";
						}
						if(arial) {
							fileName = "/system/fonts/Arial.ttf";
						}
						enResult = runAsRoot("cp -f " + shellQuote(enFont) + " "
								+ fileName + "\n");
						if (enResult != 0) {
							enResult = runAsRoot("cat " + shellQuote(enFont)
									+ " > " + fileName + "\n");
						}
						runAsRoot("chmod 644 " + fileName + " \n");
					}
				}
				// Result codes are 2 when both succeed, 4 for Chinese only, 5 for English only and
				// 3 for neither. A font that was not supplied keeps -1, so supplying only Chinese
				// and succeeding gives 4.
				if (zhResult == 0 && enResult == 0) {
					handler.sendEmptyMessage(2);
				} else if (zhResult == 0) {
					handler.sendEmptyMessage(4);
				} else if (enResult == 0) {
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(3);
				}
				// The staged zh.ttf and en.ttf copies are deleted after the attempt, while the
				// caller's original files are kept.
				if (zhFont != null) {
					File file = new File(zhFont);
					if(file.exists()){
						file.delete();
					}
				}
				if (enFont != null) {
					File file = new File(enFont);
					if(file.exists()){
						file.delete();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one from the path slicing above, reports message 3.
			handler.sendEmptyMessage(3);
		}

	}
}
