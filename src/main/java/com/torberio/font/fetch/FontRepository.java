/*
 * Builds the online font catalog and keeps its on-disk cache under a font folder on external
 * storage. loadFonts asks loadConfig for a JSON array. If the cached config file exists,
 * loadConfig uses it and starts a ConfigRefreshTask that calls fetchConfig. If not, it makes a
 * blocking fetchConfig call that also rewrites the cache. Each array element becomes a FontItem
 * through parseFontInfo, and saveFontInfo writes an item back with the same keys. The static paths
 * and timeouts are shared with the download and text tasks.
 */
package com.torberio.font.fetch;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.cynotro.tools.client.DeviceInfo;
import com.cynotro.tools.client.util.Logger;
import com.torberio.font.model.FontItem;
import com.torberio.font.server.OperateApiHolder;
import com.torberio.font.fontswap.PackageUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FontRepository {
    /**
     * Root of all cached data, computed once when the class loads from the external storage
     * directory.
     */
    public static String fontDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/font";
    public static String miuiDir = fontDir + "/miui";
    private static String cacheDir = fontDir + "/cache";
    private static String configFile = fontDir + "/config.dat";
    public static String adsFile = fontDir + "/ads.dat";
    public static String extensionFile = fontDir + "/extension.dat";
    private static String meiwenFile = fontDir + "/meiwen.dat";
    /**
     * Timeouts in milliseconds (20 s), used by FontDownloadTask and MeiwenSaveTask for both
     * connecting and reading.
     */
    public static int connectTimeout = 20000;
    public static int readTimeout = 20000;

    /**
     * Returns the sorted catalog items. Both folders are created first so the cache paths built by
     * parseFontInfo point into existing directories. A malformed array stops parsing at that point
     * and keeps the items already added, so an unparsable response yields an empty list.
     */
    public static List loadFonts(Context context, String type) {
        File dir = new File(fontDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        dir = new File(cacheDir);
        if (!dir.exists()) {
        	dir.mkdirs();
        }

        List list = new ArrayList();
        String content = loadConfig(context, type);

        try {
        	JSONArray array = new JSONArray(content);
        	for(int i = 0; i < array.length(); i++){
        		// Elements that parseFontInfo rejects come back as null and are skipped rather
        		// than ending the loop.
        		FontItem fi = parseFontInfo(array.getJSONObject(i).toString());
        		if(fi!=null){
        			list.add(fi);
        		}
        	}

        } catch (JSONException je) {
            je.printStackTrace();
        }	
        PackageUtils.sortList(list);

        return list;
    }

    /**
     * Returns the first line of the cached text file, or "" when the file does not exist yet; an
     * empty file gives null because readLine returns null at end of stream. A refresh is always
     * started, so text fetched now is only seen on a later call.
     */
    public static String loadMeiwen(){
    	String str = "";
        File dir = new File(fontDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(meiwenFile);
        if(file.exists()) {
            try {
            	BufferedReader br = new BufferedReader(new FileReader(file));
                str = br.readLine();
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new Thread(new MeiwenSaveTask(file)).start();
        return str;
    }

    private static String loadConfig(Context context, String type) {
        String content = null;
        File file = new File(configFile);
        // A missing or zero-length file skips reading and forces the blocking fetch below.
        if (file.exists() && file.length() > 0) {
            BufferedReader br = null;
            try {
            	br = new BufferedReader(new FileReader(file));
                // Only the first line is read, so the stored response is treated as single-line
                // JSON.
                content = br.readLine();                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try{
                    if(br != null)
                        br.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // a cached config is used at once and refreshed in the background
        if (content != null && content.trim().length() > 0) {
            new Thread(new ConfigRefreshTask(context, type)).start();
        } else {
            content = fetchConfig(context, type);
        }

        return content;
    }

    /**
     * Sends the device parameters to the operate API and writes a non-blank response over the
     * config file. A null or blank response leaves the old cache in place and is returned
     * unchanged. Runs both synchronously from loadConfig and on ConfigRefreshTask threads.
     */
    static String fetchConfig(Context context, String type) {
        JSONObject json = buildRequestParams(context, type);
        Map params = new HashMap();
        // When no device info is available, the request goes out with an empty parameter map.
        if(json != null)
        	params.put("param", json.toString());
        String content = OperateApiHolder.getInstance().getApi().request(params);
        if (content != null && content.trim().length() > 0) {
            BufferedWriter bw = null;
            File file = new File(configFile);
            try {
            	bw = new BufferedWriter(new FileWriter(file));
                bw.write(content);
                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try{
                    if(bw !=null)
                        bw.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Builds the request JSON from device info, or returns null when DeviceInfo gives none. A
     * JSONException stops filling but still returns the object built so far.
     */
    private static JSONObject buildRequestParams(Context context, String type) {
        DeviceInfo info = DeviceInfo.getInstance(context);
        JSONObject json = null;
        if (info != null) {
            json = new JSONObject();
            try {
                json.put("package", info.getPackageName());
                json.put("version", info.getVersionCode());
                json.put("channel", info.getAppKey());
                json.put("phoneType", info.getModel());
                // A missing device id is sent as an empty string so the key is always present.
                if (info.getDeviceIdJson() != null) {
                	json.put("clientId", info.getDeviceIdJson());
                } else {
                	json.put("clientId", "");
                }
                json.put("lang", info.getLanguage());
                // A null or blank type falls back to the literal "type".
                if (type != null && type.trim().length() > 0) {
                    json.put("type", type);
                } else {
                    json.put("type", "type");
                }

                if(Build.MANUFACTURER != null){
                    json.put("manufacturer", Build.MANUFACTURER);
                }
            } catch (JSONException jex) {
                jex.printStackTrace();
            }
        }

        return  json;
    }

    /**
     * Maps one catalog JSON object onto a FontItem. The keys id, name, zipUrl, zipSize, zh, en and
     * tw are required: if any is missing or of the wrong kind, the getter throws and the method
     * returns null. The other keys are copied only when present. The setter each key feeds follows
     * the mapping below, not matching names.
     */
    public static FontItem parseFontInfo(String json) {
        FontItem item = null;
        try {
        	JSONObject dataJson = new JSONObject(json);
            item = new FontItem();
            item.setType(dataJson.getInt("id"));
            item.setTitle(dataJson.getString("name"));
            if(dataJson.has("type")){
            	 item.setVersion(dataJson.getString("type"));
            }
            item.setFilePath(dataJson.getString("zipUrl"));
            item.setSize(dataJson.getLong("zipSize"));
            item.setSelected(dataJson.getBoolean("zh"));
            item.setDownloaded(dataJson.getBoolean("en"));
            item.setEnabled(dataJson.getBoolean("tw"));
            if(dataJson.has("preview")){
                String str = dataJson.getString("preview");
                item.setFileName(str);
            }
            if(dataJson.has("origPath")){
                String str = dataJson.getString("origPath");
                item.setDescription(str);
            }
            if(dataJson.has("zhLocalPath")){
                String str = dataJson.getString("zhLocalPath");
                item.setFontPath(str);
            }
            if(dataJson.has("enLocalPath")){
                String str = dataJson.getString("enLocalPath");
                item.setPreviewPath(str);
            }
            if(dataJson.has("dlDate")){
                long date = dataJson.getLong("dlDate");
                item.setUpdateTime(date);
            }
            if(dataJson.has("backupUrl")){
                String str = dataJson.getString("backupUrl");
                item.setThumbnailPath(str);
            }
            if(dataJson.has("userName")){
                String str = dataJson.getString("userName");
                item.setCoverPath(str);
            }
            // The icon path is derived from the id, e.g. id 42 gives fontDir + "/cache/42.dat".
            item.setIconPath(cacheDir + "/" + item.getType() + ".dat");
            // Items whose title contains any of these three substrings have their raw JSON logged
            // under the "font" tag.
            if(item.getTitle().contains("硬笔") || item.getTitle().contains("钢笔") || item.getTitle().contains("胖头鱼")){
            	Logger.logWithTag("font", dataJson.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            item = null;
        }

        return item;
    }

    /**
     * Writes the item as one JSON line to path, overwriting any existing file, using the same keys
     * parseFontInfo reads so the file can be parsed back. Write and JSON errors are only printed.
     */
    public static void saveFontInfo(FontItem item, String path){
    	 JSONObject dataJson = null;
         try {
        	 dataJson = new JSONObject();
        	 dataJson.put("id", item.getType());
        	 dataJson.put("name", item.getTitle());
        	 dataJson.put("type", item.getVersion());
        	 dataJson.put("zipSize", item.getSize());
        	 dataJson.put("zipUrl", item.getFilePath());
        	 dataJson.put("zh", item.isSelected());
        	 dataJson.put("en", item.isDownloaded());
        	 dataJson.put("tw", item.isEnabled());
        	 dataJson.put("origPath", item.getDescription());
        	 dataJson.put("zhLocalPath", item.getFontPath());
        	 dataJson.put("enLocalPath", item.getPreviewPath());
        	 dataJson.put("dlDate", item.getUpdateTime());
        	 dataJson.put("preview", item.getFileName());
        	 dataJson.put("backupUrl", item.getThumbnailPath());
        	 dataJson.put("userName", item.getCoverPath());
        	 BufferedWriter bw = null;
        	 try {
        		 bw = new BufferedWriter(new FileWriter(path));
        		 bw.write(dataJson.toString());
        		 
        	 }catch (IOException e){
        		 e.printStackTrace();
        	 }finally {
        		 if(bw != null){
         			try {
						bw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
        		 }
        	 }
         }catch (JSONException je){
         	je.printStackTrace();
         }
    }
}
