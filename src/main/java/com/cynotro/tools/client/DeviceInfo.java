/*
 * Collects app and device details once into a lazily created singleton and serves them through
 * getters. The first getInstance call reads the package version and name, the xinmei_app_key
 * meta-data value, the telephony and Wi-Fi identifiers, the locale language and the build model.
 * The same call also fills the two shared static JSON objects phoneInfo and packageInfo. Later
 * calls skip all of this and return the same instance, so their context is not used.
 * getDeviceIdJson packs the three identifiers into a JSON string for request builders such as
 * PushRequests.
 */
package com.cynotro.tools.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测量基本信息的单件类
 *
 */
public final class DeviceInfo {

    /**
     * Assigned by the first getInstance call, before any field is read, and returned unchanged by
     * every later call.
     */
    private static DeviceInfo instance = null;
    
    /**
     * Stays 0 if the package lookup in getInstance throws.
     */
    private int versionCode;
    private String versionName;
    /**
     * Taken from the application meta-data key xinmei_app_key; a missing bundle throws inside the
     * try and leaves this null.
     */
    private String appKey = null;
    /**
     * Never null once getInstance has run: a failed or null lookup is replaced by the placeholder
     * "imei", and likewise for imsi and macAddress.
     */
    private String imei = null;
    private String imsi = null;
    private String macAddress = null;
    private String packageName = null;
    private String model = null;
    private String language = null;
    private Map extras = new HashMap();
    
    public String getAppKey() {
        return appKey;
    }

    /**
     * Filled once by the first getInstance with model, network, OS, SIM and display details.
     */
    static private JSONObject phoneInfo = new JSONObject();
    /**
     * Filled once by the first getInstance with version, package name and shared-user fields.
     */
    static private JSONObject packageInfo = new JSONObject();

    /**
     * Private, so instances come only from getInstance.
     */
    private DeviceInfo() {
    }

    /**
     * @param context 如果全局静态变量不存在，context必需为非空
     * @return 返回单件实例
     */
    public static DeviceInfo getInstance(final Context context) {
        
        // Everything inside runs for the first call only; later calls return the cached object
        // even if given a different context.
        if (instance == null) {
            instance = new DeviceInfo();
            
            //get package info
            try {
                // Each lookup group has its own try, so a failure in one leaves earlier fields set
                // and the following groups still run.
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                instance.versionCode = pi.versionCode;
                instance.versionName = pi.versionName;
                instance.packageName = pi.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // 初始化基本信息
            try {
                Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                                                        PackageManager.GET_META_DATA).metaData;
                instance.appKey = bundle.getString("xinmei_app_key");
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            //get imei, imsi, mac
            try {
                // An exception here, such as a SecurityException when the phone-state permission
                // is absent, is caught; values read before it stay set.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                instance.imei = tm.getDeviceId();
                instance.imsi = tm.getSubscriberId();

                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                instance.macAddress = info.getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
                
            // Placeholders replace null so the device-id JSON always holds three strings; e.g. a
            // failed Wi-Fi lookup leaves macAddress null and it becomes "mac".
            if (instance.imei == null) {
                instance.imei = "imei";
            }
            if (instance.macAddress == null) {
                instance.macAddress = "mac";
            }
            if (instance.imsi == null) {
                instance.imsi = "imsi";
            }

            //get language and phone model
            instance.language = Locale.getDefault().getLanguage();
            instance.model = Build.MODEL;
            
            //分析phoneInfo的基本信息
            JSONObject data = phoneInfo;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String phoneType = Build.MODEL;
            // Each string read for phoneInfo gets "unknown" in place of null, so those keys always
            // carry a string.
            if (phoneType == null) {
                phoneType = "unknown";
            }
            String operator = tm.getNetworkOperator();
            if (operator == null) {
                operator = "unknown";
            }
            String operatorName = tm.getNetworkOperatorName();
            if (operatorName == null) {
                operatorName = "unknown";
            }
            String releaseVersion = Build.VERSION.RELEASE;
            if (releaseVersion == null) {
                releaseVersion = "unknown";
            }
            String sdkVersion = Build.VERSION.SDK;
            if (sdkVersion == null) {
                sdkVersion = "unknown";
            }
            String simCountryIso = tm.getSimCountryIso();
            if (simCountryIso == null) {
                simCountryIso = "unknown";
            }
            int simState = tm.getSimState();
            // 0 to 5 span TelephonyManager's SIM_STATE constants; anything else folds to 0, e.g. 7
            // becomes 0 while 5 is kept.
            if (simState < 0 || simState > 5) {
                simState = 0;
            }
            String display = Build.DISPLAY;
            if (display == null) {
                display = "unknown";
            }

            // One try covers every put, so a throwing put leaves the keys after it absent.
            try {
                data.put("phoneType", phoneType);
                data.put("netType", tm.getNetworkType());
                data.put("operator", operator);
                data.put("operatorName", operatorName);
                data.put("releaseVersion", releaseVersion);
                data.put("sdkVersion", sdkVersion);
                data.put("simCountryIso", simCountryIso);
                data.put("simState", simState);
                data.put("display", display);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //分析packageInfo的基本信息
            data = packageInfo;
            // Repeats the package lookup for packageInfo; a null sharedUserId leaves that key out,
            // since org.json's put with a null value removes the key.
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                data.put("versionCode", pi.versionCode);
                data.put("versionName", pi.versionName);

                data.put("packageName", pi.packageName);
                data.put("sharedUserId", pi.sharedUserId);
                data.put("sharedUserLabel", pi.sharedUserLabel);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return instance;
    }

    /**
     * Builds a new object on each call; returns null only if a put throws.
     */
    private JSONObject buildDeviceIdJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("imei", this.imei);
            jo.put("imsi", this.imsi);
            jo.put("mac", this.macAddress);
        } catch (JSONException e) {
            e.printStackTrace();
            jo = null;
        }
        return jo;
    }
    
    /**
     * Serializes a fresh build each time; when every lookup failed the keys imei, imsi and mac
     * hold their placeholder words.
     */
    public String getDeviceIdJson() {
        return buildDeviceIdJson().toString();
    }

    public String getImei() {
        return this.imei;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * @return version code.
     */
    public int getVersionCode() {
        return this.versionCode;
    }
    
    /**
     * @return phone model
     */
    public String getModel() {
        return this.model;
    }

    /**
     * @return system language in phone.
     */
    public String getLanguage() {
        return this.language;
    }

}
