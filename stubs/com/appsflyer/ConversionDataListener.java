package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer attribution SDK's simplified conversion listener: data or an error
 * message.
 */
public interface ConversionDataListener {
    void i(Map<String, String> conversionData);

    void i(String errorMessage);
}
