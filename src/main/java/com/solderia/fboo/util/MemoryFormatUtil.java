/*
 * Divides byte counts by 1024^3 in BigDecimal to get gigabytes with controlled rounding.
 */
package com.solderia.fboo.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts byte counts to gigabytes.
 */
public final class MemoryFormatUtil {

    private static final BigDecimal BYTES_PER_GB = BigDecimal.valueOf(1024L * 1024L * 1024L);

    private MemoryFormatUtil() {
    }

    /**
     * bytes / 1024^3, rounded half up to scale decimals.
     */
    public static double bytesToGb(long bytes, int scale) {
        // Rounding happens in BigDecimal before the double conversion, so 1,610,612,736 bytes at
        // scale 1 gives exactly 1.5 and 1,717,986,918 bytes gives 1.6.
        return BigDecimal.valueOf(bytes).divide(BYTES_PER_GB, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
