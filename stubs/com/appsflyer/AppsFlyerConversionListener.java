package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer attribution SDK's conversion listener.
 */
public interface AppsFlyerConversionListener {
    void onAppOpenAttribution(Map<String, String> conversionData);

    void onAttributionFailure(String errorMessage);

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);
}
