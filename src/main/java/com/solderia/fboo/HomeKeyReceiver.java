/*
 * Listens for the system-dialogs-close broadcast. On each broadcast it fetches six ad holders from
 * AdSdk by slot id into its fields. If the broadcast's reason extra is homekey, recentapps or
 * assist, it then releases the handle inside each holder. The holders are fetched again on every
 * broadcast, so releaseAds always acts on the latest lookups.
 */
package com.solderia.fboo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.shear.AdHandle;
import com.shear.AdHolder;

import app.ads.AdSdk;

public class HomeKeyReceiver extends BroadcastReceiver {
    private AdHolder homeBannerAd;
    private AdHolder homeInterstitialAd;
    private AdHolder resultAd;
    private AdHolder exitAd;
    private AdHolder videoAd;
    private AdHolder nativeAd;

    /**
     * A holder or its handle may be null. Both are checked, so a missing slot or an unloaded ad is
     * skipped and the remaining ads are still released.
     */
    public void releaseAds() {
        if (homeBannerAd != null) {
            AdHandle ad = homeBannerAd.getIAD();
            if (ad != null) {
                ad.release();
            }
        }
        if (homeInterstitialAd != null) {
            AdHandle ad = homeInterstitialAd.getIAD();
            if (ad != null) {
                ad.release();
            }
        }
        if (resultAd != null) {
            AdHandle ad = resultAd.getIAD();
            if (ad != null) {
                ad.release();
            }
        }
        if (exitAd != null) {
            AdHandle ad = exitAd.getIAD();
            if (ad != null) {
                ad.release();
            }
        }
        if (videoAd != null) {
            AdHandle ad = videoAd.getIAD();
            if (ad != null) {
                ad.release();
            }
        }
        if (nativeAd != null) {
            AdHandle ad = nativeAd.getIAD();
            if (ad != null) {
                ad.release();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The reason extra may be absent. The comparisons below call equals on the string
            // literals, so a null reason matches none of them and nothing is released.
            String reason = intent.getStringExtra("reason");
            if (CleanerApplication.getAppContext() != null) {
                homeBannerAd = AdSdk.getAd(600001);
                homeInterstitialAd = AdSdk.getAd(600002);
                resultAd = AdSdk.getAd(600004);
                exitAd = AdSdk.getAd(600006);
                videoAd = AdSdk.getAd(600008);
                nativeAd = AdSdk.getAd(600010);

                // 按下 Home、最近任务或助手键时释放广告
                if ("homekey".equals(reason) || "recentapps".equals(reason) || "assist".equals(reason)) {
                    releaseAds();
                }
            }
        }
    }
}
