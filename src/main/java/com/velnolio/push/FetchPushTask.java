/*
 * Runnable that posts a "push" request through PushRequests and passes the reply string to
 * PushScheduler.scheduleFromConfig, which arms the next alarms.
 */
package com.velnolio.push;

import android.content.Context;

import com.cynotro.tools.client.PushRequests;

final class FetchPushTask implements Runnable {

  private Context context;
  
  FetchPushTask(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    String retStr = PushRequests.postPushMessage(context, "push");
    
    PushScheduler.scheduleFromConfig(context, retStr);
  }
  
}
