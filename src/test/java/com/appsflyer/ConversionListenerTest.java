/*
 * Checks that AppsFlyerLib$2 passes a conversion map and then a failure message to the
 * ConversionDataListener it is given, by recording both calls into one list in arrival order.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ConversionListenerTest {

    /** AppsFlyerLib$2 hands install conversion data and failures on to its ConversionDataListener. */
    @Test
    public void installConversionReachesTheListener() {
        List<Object> got = new ArrayList<>();
        AppsFlyerLib$2 listener = new AppsFlyerLib$2(null, new ConversionDataListener() {
            // The two overloads of i append the map or the error string to the same list, so the
            // list's order shows which call came first.
            public void i(Map<String, String> conversionData) {
                got.add(conversionData);
            }

            public void i(String errorMessage) {
                got.add(errorMessage);
            }
        });
        listener.onInstallConversionDataLoaded(Collections.singletonMap("af_status", "Organic"));
        listener.onInstallConversionFailure("timeout");
        // Map toString renders the singleton map as {af_status=Organic}, so the expected string
        // fixes both the contents and their order.
        assertEquals("[{af_status=Organic}, timeout]", got.toString());
    }
}
