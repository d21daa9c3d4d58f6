/*
 * Handles both results of a t.c callback: each result saves the attribution map as JSON under
 * deeplinkAttribution, then a failure goes to AppsFlyerLib.io and a success is merged into the map
 * and passed to access$4800.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1 implements t.c {
    private Map attributes;
    private WeakReference contextReference;

    AppsFlyerLib$1(AppsFlyerLib lib, Map attributes, WeakReference reference) {
        this.attributes = attributes;
        this.contextReference = reference;
    }

    /**
     * Nothing is saved once the weakly held context has been collected.
     */
    private void saveAttribution(Map<String, String> attributes) {
        if (this.contextReference.get() != null) {
            String json = new JSONObject(attributes).toString();
            AppsFlyerLib.access$3700((Context) this.contextReference.get(), "deeplinkAttribution", json);
        }
    }

    @Override
    public final void i(String message) {
        // With no io set, a failure is neither saved nor reported.
        if (AppsFlyerLib.io != null) {
            saveAttribution(this.attributes);
            AppsFlyerLib.io.onAttributionFailure(message);
        }
    }

    @Override
    public final void i(Map<String, String> map) {
        // Incoming keys overwrite equal keys, so the saved JSON holds the merged map.
        for (String key : map.keySet()) {
            this.attributes.put(key, map.get(key));
        }
        saveAttribution(this.attributes);
        AppsFlyerLib.access$4800(this.attributes);
    }
}
