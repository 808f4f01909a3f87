/*
 * Click listener for a font-choice dialog that installs the chosen font. Item clicks store the
 * index. The positive button shows a progress dialog and starts ApplyRunnable on a new thread;
 * that thread calls installFont and posts the result to ApplyHandler. The package-private fields
 * are state shared with those two classes, so setFontNames must be called before the positive
 * button is pressed.
 */
package com.torberio.font.fontsetup;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.torberio.font.R;
import com.torberio.font.application.MyApplication;
import com.torberio.font.model.FontDetail;
import com.torberio.font.model.FontItem;
import com.torberio.font.fontswap.FileUtil;

import java.io.File;
import java.util.List;

public final class FontInstallDialog implements DialogInterface.OnClickListener{
	
	int selectedIndex = 0;
	List fontNames;
	FontDetail fontStorage;
	Context context;
	ProgressDialog progressDialog;
	Handler handler;
	
	
	public FontInstallDialog(FontDetail fontStorage,Context context){
		this.fontStorage = fontStorage;
		this.context = context;
		this.progressDialog = new ProgressDialog(this.context);
		this.progressDialog.setTitle(R.string.progress);
		this.progressDialog.setMessage(context.getString(R.string.is_setting));
		// Created in the constructor, so the handler binds to the constructing thread's looper,
		// and ApplyHandler's toasts and dismiss run there.
		this.handler = new ApplyHandler(this);
	}

	public void onClick(DialogInterface dialog, int which) {
		if(which>=0){
			selectedIndex = which;
		}else if(which == DialogInterface.BUTTON_POSITIVE){
			progressDialog.show();
			new Thread(new ApplyRunnable(this)).start();
		}
	}
	
	/**
	 * Runs off the UI thread. fontStorage.getType() serves as both a directory and a string
	 * prefix, so it needs a trailing separator for the copy to land inside that directory.
	 */
	final boolean installFont(String fontName,FontDetail fontStorage){
		try{
			File storageDir = new File(fontStorage.getType());
			if(!storageDir.exists()){
				storageDir.mkdirs();
				
			}
			MyApplication app = (MyApplication) context.getApplicationContext();
			List<FontItem> fonts = app.getFontsCopy();
			for(FontItem font:fonts){
				if(font.getTitle().equals(fontName)){
					File sourceFile = new File(font.getFontPath());
					File targetFile = new File(fontStorage.getType()+font.getTitle()+".ttf");
					// An existing target is kept, so installing the same title again never
					// overwrites it.
					if(sourceFile.exists() && !targetFile.exists()){
						FileUtil.copyFile(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath());
					}
				}
			}
			
			// Any failure here, including a failed update, ends in false, and the finally block
			// closes db either way.
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/sdcard/QQReader/plugin.db", null);
			try {
				ContentValues values = new ContentValues();
				values.put("plugin_name", fontName);
				values.put("plugin_download_status",4);
				db.update("plugin_table_name", values, "plugin_id='2' and plugin_type_id='2'", null);
			} finally {
				db.close();
			}
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
		
	}
	
	
	public void setFontNames(List fontNames){
		this.fontNames = fontNames;
	}

}
