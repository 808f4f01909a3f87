/*
 * Started service for the two actions armed by PushScheduler. "showContent" builds a notification
 * from the PushMessage extra; tapping it opens a URL, launches a named activity, or starts
 * DownloadService, depending on the message type. "autoReq" runs FetchPushTask on a new thread,
 * which fetches the next config. The service stops itself after every command while any started
 * threads keep running.
 */
package com.velnolio.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.cynotro.tools.client.PushRequests;
import com.cynotro.tools.client.LayoutIds;
import com.cynotro.tools.client.ViewIds;
import com.cynotro.tools.client.IconResources;
import com.velnolio.service.DownloadService;

import java.io.InputStream;
import java.net.URL;

public class PushService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Action strings match the ones PushScheduler puts on its alarm intents.
    if (intent.getAction().equals("showContent")) {
      PushMessage pushMessage = (PushMessage) intent.getSerializableExtra("push");
      if (pushMessage != null) {
        // 1. 取得 push 的处理类型，可能有“browser”、“download”、“app”
        // 2. 指定利用相应的技术，完成显示提示，通知点击处理等动作，包括诸如把app的更新通知推送，在下层进行下载。

        PendingIntent pi = null;
        NotificationManager nm =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(IconResources.icon, pushMessage.getTitle(),
            System.currentTimeMillis());
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The title's hash is both the PendingIntent request code and the notification id, so a
        // new push with the same title replaces the earlier notification, and FLAG_CANCEL_CURRENT
        // drops its old PendingIntent.
        int piId = pushMessage.getTitle().hashCode();

        if ("browser".equals(pushMessage.getType())) {
          Uri uri = Uri.parse(pushMessage.getContent());
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
          pi =
              PendingIntent.getActivity(PushService.this, piId, browserIntent,
                  PendingIntent.FLAG_CANCEL_CURRENT);

        } else if ("app".equals(pushMessage.getType())) {
          String appFullName = pushMessage.getContent();
          Intent appIntent = new Intent();
          // Example: "com.example.app.MainActivity" gives package "com.example.app"; a name with
          // no dot makes lastIndexOf return -1 and substring throw.
          String packageName = appFullName.substring(0, appFullName.lastIndexOf("."));
          appIntent.setComponent(new ComponentName(packageName, appFullName));

          pi =
              PendingIntent.getActivity(PushService.this, piId, appIntent,
                  PendingIntent.FLAG_CANCEL_CURRENT);

        } else if ("download".equals(pushMessage.getType())) {
          String appName = pushMessage.getTitle();
          String urlName = pushMessage.getContent();
          int resId = pushMessage.getResId();
          Intent serviceIntent = new Intent();
          serviceIntent.setClass(PushService.this, DownloadService.class);
          Bundle b = new Bundle();
          b.putString("title", appName);
          b.putString("folder", "push");
          b.putInt("resId", resId);
          PushRequests.splitUrlIntoBundle(b, urlName);
          serviceIntent.putExtras(b);
          // Tapping starts DownloadService with the title, folder "push" and resId in its extras.
          pi =
              PendingIntent.getService(PushService.this, piId, serviceIntent,
                  PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // An unrecognised type leaves pi null, so no notification is posted.
        if (pi != null) {

          // 警告，这里只能显示一条标题通知，没有带详细描述的图片信息显示
          if (pushMessage.getIcon() == null || pushMessage.getIcon().trim().length() == 0) {
            notification
                .setLatestEventInfo(this, pushMessage.getTitle(), pushMessage.getDesc(), pi);

            // 显示图片及文字信息
          } else {
            // Notification 的样式表
            final RemoteViews contentView =
                new RemoteViews(getPackageName(), LayoutIds.notificationContentView);
            contentView.setTextViewText(ViewIds.title, pushMessage.getTitle()); // title
            contentView.setTextViewText(ViewIds.desc, pushMessage.getDesc()); // desc
            // 图标在后台线程下载，下载到后再更新通知；之前先显示默认图标
            contentView.setImageViewResource(ViewIds.icon, android.R.drawable.sym_def_app_icon);
            // Created on the thread running onStartCommand, so the posted update below runs there
            // rather than on the download thread.
            final Handler handler = new Handler();
            // The icon is fetched over the network off that thread, then decoded into a Bitmap.
            new Thread(new Runnable() {
              @Override
              public void run() {
                Bitmap bitmap = null;

                try {
                  URL url = new URL(pushMessage.getIcon());
                  InputStream is = url.openStream();
                  try {
                    bitmap = BitmapFactory.decodeStream(is);
                  } finally {
                    is.close();
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }

                // If the download or decode fails, the notification keeps the default icon.
                if (bitmap != null) {
                  final Bitmap icon = bitmap;
                  handler.post(new Runnable() {
                    @Override
                    public void run() {
                      contentView.setImageViewBitmap(ViewIds.icon, icon); // icon
                      // Posting again under the same id updates the shown notification instead of
                      // adding a second one.
                      nm.notify(piId, notification);
                    }
                  });
                }
              }
            }).start();

            // Shows the notification's creation time in the custom layout's time view.
            contentView.setLong(ViewIds.time, "setTime", notification.when);
            notification.contentView = contentView;
            notification.contentIntent = pi;
          }

          // Posted at once with the placeholder icon; the background thread may replace it later.
          nm.notify(piId, notification);
        }
      }
    } else if (intent.getAction().equals("autoReq")) {
      new Thread(new FetchPushTask(this)).start();
    }
    // Stops the service at the end of every command, even while the icon or fetch threads are
    // still running.
    this.stopSelf();
    return super.onStartCommand(intent, flags, startId);
  }
}
