/*
 * Shows a toast when a package-added broadcast names the package stored under "name" in the "pack"
 * preferences. Other actions, or no stored name, do nothing. The data string, in package:<name>
 * form, is logged first.
 */
package com.torberio.font.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cynotro.tools.client.util.Logger;
import com.torberio.font.R;

public class InstallFontReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.logWithTag("pack", intent.getDataString());
		if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")){
			String dataString = intent.getDataString();
			String packageName = context.getSharedPreferences("pack", Context.MODE_PRIVATE).getString("name", null);
			if(packageName!=null && dataString.trim().equals("package:" + packageName)){
				Toast.makeText(context, R.string.this_installed, Toast.LENGTH_LONG).show();
			}
		}
	}

}
