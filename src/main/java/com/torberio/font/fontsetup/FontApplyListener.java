/*
 * Dialog click listener that rewrites a font path inside another app's settings file. Clicks on
 * list items record an index. The positive button looks up that name's path in the font-path map,
 * rewrites the file with replaceFontPath, and toasts a message chosen by appKind. setFontNames and
 * setFontPaths must both be called before the positive button is pressed, because onClick
 * dereferences both.
 */
package com.torberio.font.fontsetup;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.torberio.font.R;
import com.torberio.font.SoftWareDetailActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

public final class FontApplyListener implements DialogInterface.OnClickListener{
	
	private List fontNames;
	private int selectedIndex = 0;
	private String appKind;
	private Map fontPaths;
	private Context context;
	
	public FontApplyListener(String appKind,Context context){
		this.appKind = appKind;
		this.context = context;
	}
	
	public void setFontNames(List fontNames){
		this.fontNames = fontNames;
	}
	
	public void setFontPaths(Map fontPaths){
		this.fontPaths = fontPaths;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Item positions are zero or greater and the button constants are negative, so a button
		// press never overwrites the stored selection.
		if(which>=0){
			selectedIndex = which;
		}else if(which == DialogInterface.BUTTON_POSITIVE){
			if(replaceFontPath(appKind, (String)fontPaths.get(fontNames.get(selectedIndex)))){
				// The default message covers every appKind other than the two keys checked below.
				int messageId = R.string.tadu_font;
				if(SoftWareDetailActivity.anyviewKey.equals(appKind))
					messageId = R.string.qb_font;
				else if(SoftWareDetailActivity.kingReaderKey.equals(appKind))
					messageId = R.string.k_font;
				Toast.makeText(context,fontNames.get(selectedIndex)+ context.getString(messageId), Toast.LENGTH_SHORT).show();
			}else{
				int messageId = R.string.tadu_font_fail; 
				if(SoftWareDetailActivity.anyviewKey.equals(appKind))
					messageId = R.string.qb_font_fail;
				else if(SoftWareDetailActivity.kingReaderKey.equals(appKind))
					messageId = R.string.k_font_fail;
				Toast.makeText(context,messageId, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Reads the whole file as lines joined by CRLF, replaces the path value with a regex, and
	 * writes the text back over the same path. It returns true only when every step completes. Any
	 * exception, such as a missing or unreadable file, leads to false.
	 */
	private static boolean replaceFontPath(String appKind,String newFontPath){
		String xmlPath = "/data/data/com.tadu.android/shared_prefs/SETTING.xml";
		if(SoftWareDetailActivity.anyviewKey.equals(appKind))
			xmlPath = "/mnt/sdcard/Anyview/sys/anyview.db";

        File settingFile = new File(xmlPath); 

        //获取文件的输入流  
        FileInputStream settingStream;
        BufferedReader reader = null;
        BufferedWriter output = null;
        String line="";
        StringBuilder sb=new StringBuilder(); 
		try {
			settingStream = new FileInputStream(settingFile);  
	          reader=new BufferedReader(new  
	                InputStreamReader(settingStream));  
	         
	          while((line=reader.readLine())!=null){  
	                sb.append(line+"\r\n");  
	          }
	         String content = sb.toString().replaceAll("<string name=\"fontStylePath\">.*</string>", "<string name=\"fontStylePath\">"+newFontPath+"</string>");
	         if(SoftWareDetailActivity.anyviewKey.equals(appKind)){
	        	 // For the anyview key the result is built from the original text, so only the
	        	 // ttfpath rewrite applies; the greedy .* reaches the last comma on that line.
	        	 content = sb.toString().replaceAll("\"ttfpath\":.*,", "\"ttfpath\":\""+newFontPath+"\",");
	         }
	         output = new BufferedWriter(new FileWriter(xmlPath));
	         output.write(content);
             output.close();  
             reader.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// These close again after the success path has already closed them; closing a closed
			// reader or writer has no effect.
			try {
				if (reader != null) reader.close();
				if (output != null) output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return false;
	}

}
