package com.shear;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: an ad request. It serves no ads, so every load is
 * answered later on the main looper with onFail, unless destroy() came first.
 */
public class AdImpl implements AdHolder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;

    /**
     * Context and maxCount are unused since there is nothing to fetch. A null callback is
     * ignored.
     */
    public void load(Context context, int maxCount, AdLoadCallback callback) {
        request(callback);
    }

    /**
     * Posts the no-fill answer to the main looper; never calls back inside this call.
     */
    void request(final AdLoadCallback callback) {
        if (callback == null || destroyed) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Always null: no ad is ever loaded.
     */
    @Override
    public AdHandle getIAD() {
        return null;
    }

    /**
     * Drops any pending answer; later loads are ignored too.
     */
    @Override
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
