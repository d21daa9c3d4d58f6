/*
 * Adapts a ConversionDataListener to AppsFlyerConversionListener, so install conversion results
 * reach it through its i overloads.
 */
package com.appsflyer;

import java.util.Map;

final class AppsFlyerLib$2 implements AppsFlyerConversionListener {
    private ConversionDataListener listener;

    AppsFlyerLib$2(AppsFlyerLib lib, ConversionDataListener listener) {
        this.listener = listener;
    }

    /**
     * App-open attribution and attribution failures are ignored and never reach the wrapped
     * listener.
     */
    @Override
    public final void onAppOpenAttribution(Map<String, String> conversionData) {
    }

    @Override
    public final void onAttributionFailure(String errorMessage) {
    }

    @Override
    public final void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        listener.i(conversionData);
    }

    @Override
    public final void onInstallConversionFailure(String errorMessage) {
        listener.i(errorMessage);
    }
}
