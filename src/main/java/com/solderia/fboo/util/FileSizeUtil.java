/*
 * Each public getter queries MediaStore's external content URI for one media type, totals the SIZE
 * column in sumSizes and formats the byte count with FormatHelper.formatSize. For example, rows
 * summing to 1,572,864 bytes show as 1.50MB.
 */
package com.solderia.fboo.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Total size of the audio, video and image files MediaStore knows about, formatted for display.
 */
public final class FileSizeUtil {

    private FileSizeUtil() {
    }

    public static String getAudioSize(Context context) {
        return FormatHelper.formatSize(sumSizes(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
    }

    public static String getVideoSize(Context context) {
        return FormatHelper.formatSize(sumSizes(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
    }

    public static String getPictureSize(Context context) {
        return FormatHelper.formatSize(sumSizes(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }

    /**
     * Sums the SIZE column of every row under uri. A null cursor counts as 0.
     */
    private static long sumSizes(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.SIZE};
        // Only SIZE is projected, so the loop below reads it as column 0.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return 0;
        }
        // The total is a long, so sums beyond 2 GB still fit.
        long total = 0;
        while (cursor.moveToNext()) {
            total += cursor.getLong(0);
        }
        cursor.close();
        return total;
    }
}
