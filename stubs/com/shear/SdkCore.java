package com.shear;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: the started SDK. It serves no ads; it remembers
 * the last holder it created for each ad index.
 */
public class SdkCore {
    private final Map<Integer, AdHolder> holders = new HashMap<>();

    SdkCore() {
    }

    /**
     * The last holder created by lA for this index, or null.
     */
    public synchronized AdHolder getIAS(int index) {
        return holders.get(index);
    }

    /**
     * Starts a request for this index; it ends in onFail, posted to the main looper.
     */
    public synchronized AdHolder lA(int index, AdLoadCallback callback) {
        AdImpl ad = new AdImpl();
        holders.put(index, ad);
        ad.request(callback);
        return ad;
    }

    /**
     * Consent choice. Nothing is collected, so it has no effect.
     */
    public void cop(Activity activity, boolean agree) {
    }

    /**
     * Late initialisation. Nothing to set up.
     */
    public void initS() {
    }
}
