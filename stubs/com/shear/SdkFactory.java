package com.shear;

/**
 * Stand-in for the ad SDK behind app.ads.AdSdk: creates the SdkCore.
 */
public final class SdkFactory {
    private static final SdkFactory INSTANCE = new SdkFactory();

    private SdkFactory() {
    }

    public static SdkFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new SdkCore. The package name is unused: there is no implementation class to
     * load.
     */
    public SdkCore create(String pkg) {
        return new SdkCore();
    }
}
