/*
 * Holds one push configuration, filled by PushScheduler from server JSON and carried as a
 * Serializable Intent extra to PushService. Fields are plain data with no checks. The two timing
 * fields are in seconds, because the scheduler multiplies them by 1000 when setting alarms. Fields
 * not set by the scheduler keep Java defaults, except resId, which starts at -1.
 */
package com.velnolio.push;

import java.io.Serializable;

/**
 * 自动获取APP端的push通知，配置专用类
 */
public final class PushMessage implements Serializable{
  public int getResId() {
    return resId;
  }

  public void setResId(int resId) {
    this.resId = resId;
  }
  public void setType(String type) {
    this.type = type;
  }

  public void setAutoReq(boolean autoReq) {
    this.autoReq = autoReq;
  }
  public int getIntervalTime() {
    return intervalTime;
  }

  public void setIntervalTime(int intervalTime) {
    this.intervalTime = intervalTime;
  }


  public void setTitle(String title) {
    this.title = title;
  }
  public void setShowPush(boolean showPush) {
    this.showPush = showPush;
  }

  public void setDelayShowTime(int delayShowTime) {
    this.delayShowTime = delayShowTime;
  }
  public void setDesc(String desc) {
    this.desc = desc;
  }

  public boolean isAutoReq() {
    return autoReq;
  }

  public int getDelayShowTime() {
    return delayShowTime;
  }

  public void setContent(String content) {
    this.content = content;
  }
  public boolean isShowPush() {
    return showPush;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }
  public String getType() {
    return type;
  }

  public String getTitle() {
    return title;
  }

  public String getDesc() {
    return desc;
  }

  public String getContent() {
    return content;
  }

  public String getIcon() {
    return icon;
  }

  private String title; // 消息标题

  private String desc; // 消息描述

  /**
   * PushService acts only on "browser", "app" or "download"; any other value shows no
   * notification.
   */
  private String type; // 消息跳转到哪里

  /**
   * For "app", a fully qualified activity class name; the package is taken as everything before
   * its last dot.
   */
  private String content; // 消息所指向的网址或app的ID

  private String icon ; // push的通知图片地址
  
  private boolean autoReq; // 间隔性的自动请求配置

  /**
   * Seconds between requests; the scheduler raises values below 20 to 20.
   */
  private int intervalTime; // 间隔性的时间多长

  private boolean showPush; // 是否显示 push

  private int delayShowTime; // 延迟多少时间后再显示
  /**
   * Stays -1 when showPush is false, because pResId is read only for shown pushes.
   */
  private int resId = -1; // 下载资源 ID
}
