/*
 * Application class that saves the application context in a static field at startup. It then
 * initializes the SVGA parser, the ad SDK and its placement settings, and SdkInitHelper. Finally
 * it registers a HomeKeyReceiver for system-dialog close broadcasts.
 */
package com.solderia.fboo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.multidex.MultiDexApplication;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.util.SdkInitHelper;
import com.opensource.svgaplayer.SVGAParser;

import app.ads.AdSdk;

public class CleanerApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs. HomeKeyReceiver checks it for null before it fetches any ads.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        SVGAParser.Companion.shareParser().init(this);

        /**
         * 初始化聚合广告
         */
        AdSdk.init(this, getString(R.string.al), ScarletExperimentDoctorSourMusicKites.class, R.mipmap.logo, "com.solderia.booster.jethrou.suave.activity.Wel");
        // 设置参数列表高级配置
        AdSdk.setConfig(
                "ca-app-pub-0000000000000000/0000000000",
                "YOUR_FACEBOOK_PLACEMENT_ID"
        );

        SdkInitHelper.init(this);

        // Releases held ads on the home, recent-apps and assist keys; this broadcast reaches
        // registered receivers only.
        registerReceiver(new HomeKeyReceiver(), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

}
