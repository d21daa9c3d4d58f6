package com.shear;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: its server settings. The values are only kept;
 * nothing connects to a server.
 */
public final class Config {
    public static volatile String baseUrl;
    public static volatile String appKey;

    private Config() {
    }
}
