/*
 * Splash entry point. Each onResume reads the IS_FIRST boolean from the application's manifest
 * meta-data. When it is true the start layout is shown and MainActivity follows after 2000 ms
 * through StartDelayTask; otherwise MainActivity opens at once.
 */
package com.torberio.font;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class StartActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    final void launchMainActivity() {
        Intent startMainIntent = new Intent(this, MainActivity.class);
        startMainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(startMainIntent);
        // Finishing right after the start removes this screen, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        boolean isFirst = false;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // If there is no meta-data bundle this throws and the catch leaves isFirst false; a
            // missing key also gives false.
            isFirst = appInfo.metaData.getBoolean("IS_FIRST");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isFirst) {
            setContentView(R.layout.start);
            new Timer().schedule(new StartDelayTask(this), 2000);
        } else {
            launchMainActivity();
        }
    }

}
