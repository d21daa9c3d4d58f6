package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer attribution SDK's request helper; only its result listener c is used.
 */
public final class t {

    private t() {
    }

    /**
     * Result of an attribution request: a failure message or the attribution data.
     */
    public interface c {
        void i(String message);

        void i(Map<String, String> data);
    }
}
