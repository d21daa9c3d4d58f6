/*
 * Turns a byte count into a short string with two decimals and a binary unit.
 */
package com.solderia.fboo.util;

import java.util.Locale;

/**
 * Formats byte counts for display: "0B", "512B", "1.50KB", "1.50MB" and so on.
 */
public final class FormatHelper {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private FormatHelper() {
    }

    public static String formatSize(long bytes) {
        // Zero and negative counts both show as "0B".
        if (bytes < 1) {
            return "0B";
        }
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB, so 1536 gives 1.50KB
        // and 5 × 1024^5 bytes stay at 5120.00TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
