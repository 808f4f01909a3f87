/*
 * Turns the server's push config string into a PushMessage and arms up to two RTC_WAKEUP alarms
 * that start PushService. A "showContent" alarm fires after the delay; an "autoReq" alarm fires
 * after the interval. Handling "autoReq" runs FetchPushTask, which calls back into
 * scheduleFromConfig, so each reply schedules the next request. The alarm manager and the request
 * PendingIntent are kept in static fields shared across calls.
 */
package com.velnolio.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cynotro.tools.client.util.Logger;

import org.json.JSONObject;

/**
 * 安排 push 推送进入系统
 */
public final class PushScheduler {

  /**
   *  alarm 方式开启异步请求服务器push数据
   */
  private static PendingIntent pi;
  
  /**
   * AlarmManager 管理器
   */
  private static AlarmManager am;
  
  /**
   * 标识目前是否有 pending 任务正在等待中
   */
  private static boolean isReqing;
  
  
  /**
   * 处理完后，重置请求状态，准备好接受下一次请求
   */
  private static synchronized void resetAutoReq() {
    isReqing = false;
  }

  /**
   * 根据从服务器获取的配置文件，来安排间歇性获取 push 数据 和 获取到数据后，发出显示push的数据消息。
   * 
   * @param context
   * @param retStr
   *          配置数据
   */
  public static void scheduleFromConfig(Context context, String retStr) {
    am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if(retStr != null) Logger.logWithTag(":push-retStr", retStr);
    
    // A null or "failed" reply arms nothing here, so the request cycle is not renewed by this
    // call.
    if (retStr != null && ! "failed".equals(retStr)) {
      PushMessage push = new PushMessage();
      try {

        try {
          JSONObject json = new JSONObject(retStr);
          push.setIntervalTime(json.getInt("cIntervalTime") );
          // Example: a cIntervalTime of 5 becomes 20, so the next request fires 20,000 ms later.
          if(push.getIntervalTime() < 20) push.setIntervalTime(20);

          push.setAutoReq(json.getBoolean("cIsAutoReq"));
          push.setDelayShowTime(json.getInt("cDelayShowTime"));
          push.setShowPush(json.getBoolean("cIsShowPush"));
          // The p* keys are required only when showing; any missing one throws and is handled
          // below.
          if(push.isShowPush()) {
            push.setType(json.getString("pType"));
            push.setTitle(json.getString("pTitle"));
            push.setDesc(json.getString("pDesc"));
            push.setContent(json.getString("pContent"));
            push.setResId(json.getInt("pResId"));
            if(json.has("pIcon")) {
              try {
                push.setIcon(json.getString("pIcon"));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        } catch (Exception e) {
          // Parsing stops at the first missing key, so later fields keep defaults; for example, a
          // missing cIsAutoReq leaves autoReq false and no next request is scheduled.
          e.printStackTrace();
          // 解析不完整的 push 不显示
          push.setShowPush(false);
        }
        
        try {
          // Show机制
          Logger.logWithTag(":isShowPush", push.isShowPush() + " ");
          if(push.isShowPush()) {
            Intent intent = new Intent();
            intent.setAction("showContent");
            intent.setClass(context, PushService.class);
            intent.putExtra("push",  push);
            
            // The description's hash is the request code, so pushes with different descriptions
            // keep separate alarms. A repeat description updates the existing PendingIntent's
            // extras instead.
            PendingIntent showPi = PendingIntent.getService(context, push.getDesc().hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() +  (push.getDelayShowTime() * 1000), showPi);
          }
  
          // 自动请求机制
          Logger.logWithTag(":isAutoReqPush", push.isAutoReq() + " ");
          if(push.isAutoReq()) {
            Intent intent = new Intent();
            intent.setAction("autoReq");
            intent.setClass(context, PushService.class);
            intent.putExtra("push",  push);
            // Fixed request code 0, so there is only one auto-request PendingIntent; setting an
            // alarm with the same PendingIntent replaces the earlier one.
            pi = PendingIntent.getService(context, 0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() +  (push.getIntervalTime() * 1000), pi);
            
          } else {
            resetAutoReq();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
